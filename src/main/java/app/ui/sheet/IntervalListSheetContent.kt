package app.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
fun IntervalListSheetContent(
    onSelect: (app.data.ScheduleItem, List<app.data.ScheduleItem>) -> Unit,
    onDismiss: () -> Unit,
    itemsState: State<SnapshotStateList<app.data.ScheduleItem>>
) {
    val items = itemsState.value
    // The lambda reads itemsState.value when an item is picked, so onSelect gets the current list,
    // then onDismiss runs.
    app.ui.ScheduleUi.ScheduleEditor(items, remember(onSelect, onDismiss) { { item: app.data.ScheduleItem -> onSelect(item, itemsState.value); onDismiss() } })
}
