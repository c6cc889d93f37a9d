package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.compose.Casts.unsafeCast
import app.di.lazy.ComposeUtils

/**
 * The schedule step: ReminderScreen over its own states, "always" at first and the week's days for
 * a custom range. [onSchedule] gets the schedule flag and JSON, then [onContinue] goes on.
 */
@Composable
fun ConfirmScreen(isSubscribed: Boolean, onClose: () -> Unit, onContinue: () -> Unit, onSchedule: Function2<*, *, *>) {
    BackHandler(onBack = onClose)
    val intervalMode = remember { mutableStateOf("always") }
    val showSheet = remember { mutableStateOf(false) }
    val roles = remember { mutableStateOf(ComposeUtils.getPersianWeekdays()) }
    val screen = ReminderScreen(rememberScrollState(), intervalMode, showSheet, roles, onContinue, onSchedule, isSubscribed)
    unsafeCast<@Composable () -> Unit>(screen)()
}
