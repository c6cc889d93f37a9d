package app.emoji.reader

import actions.ActivityActions
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import data.Dialogs
import java.util.Calendar

/**
 * Moved out of AppUtils' companion unchanged: the rest of AppUtils (library copies and screens of other jobs) is not
 * in the build yet, and the app's root shows this notice.
 */
@Composable
fun BetaExpiryNotice() {
    val activity = LocalActivity.current
    val expired = remember { mutableStateOf(false) }
    val instance = Calendar.getInstance()
    // Month is zero-based in Calendar, and the time of day stays at the current time.
    instance.set(2026, 11, 23)
    if (Calendar.getInstance().after(instance)) {
        // Checked on every composition; once set, expired stays true for this remembered
        // state.
        expired.value = true
    }
    if (expired.value && activity != null) {
        Dialogs.MessageDialog(
            title = "\u0646\u0633\u062e\u0647 \u0628\u062a\u0627 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f",
            message = "\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0631\u0627 \u0627\u0632 \u0633\u0627\u06cc\u062a \u0646\u0645\u0648\u0646\u0647 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.",
            onConfirm = ActivityActions(activity, 1)
        )
    }
}
