/*
 * Serializable day entry with from and to strings and an enabled flag, under a fixed serial name.
 */
package organization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melmenix.resid.android.domain.model.TimeRange")
data class TimeRange(
    val dayName: String,
    val from: String,
    val to: String,
    val enabled: Boolean,
)
