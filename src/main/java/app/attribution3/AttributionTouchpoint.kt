package app.attribution3

import androidx.room.Entity
import androidx.room.PrimaryKey

// The first or the last campaign touch (touchType FIRST_TOUCH or LAST_TOUCH) seen by the app.
@Entity(tableName = "attribution_touchpoints")
data class AttributionTouchpoint(
    @PrimaryKey val touchType: String,
    val sourceType: String,
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val content: String?,
    val term: String?,
    val gclid: String?,
    val fbclid: String?,
    val deepLinkUrl: String?,
    val clickTimestamp: Long?,
    val installTimestamp: Long?,
    val firstOpenTimestamp: Long?,
    val capturedAt: Long,
    val rawParameters: Map<String, String>
)
