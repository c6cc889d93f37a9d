/*
 * Holds an hour string and a change callback. When invoked, it shows hourField for kind 0 and
 * TabRow for any other kind, passing both values. hour is cast to String, so a null hour throws
 * during composition.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.ui.transaction.TabRow

class TimeOrTabLambda(
    val hour: String?,
    val flags: Int,
    val kind: Int,
    val onChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> hourField(
                hour as String,
                onChange as (String) -> Unit
            )
            else -> TabRow(
                hour as String,
                onChange as (String) -> Unit
            )
        }

    }
}
