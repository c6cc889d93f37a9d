/*
 * Shows a modal bottom sheet for choosing when to send, and a second sheet for editing weekday
 * ranges. Four remembered states carry the flow: the chosen option, the weekday list seeded from
 * ComposeUtils.getPersianWeekdays, a flag for the second sheet and a pending selection. The main
 * sheet opens once on entry. When the second sheet saves, it writes the edited ranges into
 * weekDays, which the main sheet's confirm reads later.
 */
package app.ui.sheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.di.lazy.ComposeUtils
import app.ui.ScheduleSheetCallbacks
import organization.TimeRange

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onSelect: (Boolean, String?) -> Unit
) {

    // True while "define interval" is the chosen option.
    val isChatExpanded = remember { mutableStateOf(false) }
    // The list is held inside a MutableState, so replacing the whole list and changing its items
    // both trigger recomposition.
    val weekDays = remember { mutableStateOf(ComposeUtils.getPersianWeekdays().toMutableStateList()) }

    // SendTimeSheetContent receives this flag, and setting it to true opens the interval sheet.
    val showIntervalListSheet = remember { mutableStateOf(false) }
    val pendingSelection = remember { mutableStateOf<TimeRange?>(null) }
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val mainSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Unit as the key runs this once each time ShowSheet enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        mainSheetState.show()
    }

    // Dismissal is only forwarded; the main sheet stays composed until the caller stops showing
    // ShowSheet.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = mainSheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        content = {
            // Confirming "always" sends (false, null); an interval sends the JSON of its enabled
            // ranges, as ScheduleSheetCallbacks builds it.
            SendTimeSheetContent(
                intervalEnabled = visible,
                immediateSelected = isChatExpanded,
                intervalSelected = showIntervalListSheet,
                onCancel = onDismissRequest,
                onConfirm = { _, _ -> ScheduleSheetCallbacks(onSelect, {}, isChatExpanded, weekDays, 1).invoke() },
                pendingSelection = pendingSelection,
            )
        }
    )

    // Both conditions are needed, so the interval sheet also leaves composition when visible turns
    // false.
    if (showIntervalListSheet.value && visible) {
        // This state is remembered inside the if, so a new state is created, and shown again, each
        // time the sheet reappears.
        val intervalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        LaunchedEffect(Unit) { intervalSheetState.show() }

        ModalBottomSheet(
            onDismissRequest = { showIntervalListSheet.value = false },
            sheetState = intervalSheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            containerColor = Color.White,
            content = {
                // Saving the ranges keeps them for the main sheet's confirm and closes this sheet.
                IntervalListSheetContent(
                    onSelect = { ranges -> weekDays.value = ranges.toMutableStateList() },
                    onDismiss = { showIntervalListSheet.value = false },
                    itemsState = weekDays,
                )
            }
        )
    }
}
