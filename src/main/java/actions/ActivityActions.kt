package actions

import android.app.Activity

/**
 * Actions on the current activity, selected by kind: 1 closes it.
 */
class ActivityActions(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.finish()
        }
    }
}
