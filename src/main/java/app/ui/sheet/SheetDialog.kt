package app.ui.sheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.di.lazy.ComposeUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onSelect: (String, Int) -> Unit
) {

    var isChatExpanded by remember { mutableStateOf(false) }
    // Both sheets receive this same list, so a change made in one sheet is seen by the other.
    var weekDays by remember { mutableStateOf(ComposeUtils.getPersianWeekdays().toMutableStateList()) }

    var showIntervalListSheet by remember { mutableStateOf(false) }
    // Skipping the half-expanded state makes show() open the sheet fully in one step.
    val mainSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Runs once, on first composition, to animate the main sheet open.
    LaunchedEffect(Unit) {
        mainSheetState.show()
    }

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = mainSheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        content = {
            SendTimeSheetContent(
                isOnline = visible,
                isChatExpanded = isChatExpanded,
                showIntervalListSheet = showIntervalListSheet,
                showIntervalListSheetOnChange = { showIntervalListSheet = it },
                onDismissRequest = onDismissRequest,
                onSelect = onSelect,
                weekDays = weekDays,

            )
        }
    )

    // The interval sheet stacks above the main one and leaves composition when either flag turns
    // false.
    if (showIntervalListSheet && visible) {
        // Created inside the branch so each reopening starts hidden and the effect below runs
        // show() again.
        val intervalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        LaunchedEffect(Unit) { intervalSheetState.show() }

        ModalBottomSheet(
            onDismissRequest = { showIntervalListSheet = false },
            sheetState = intervalSheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            containerColor = Color.White,
            content = {
                IntervalListSheetContent(
                    onSelect = onSelect,
                    weekDays = weekDays,
                    showMainSheet = onDismissRequest,
                )
            }
        )
    }
}
