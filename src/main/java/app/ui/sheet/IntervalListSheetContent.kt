/*
 * Shows the schedule editor for the current list of time ranges and passes the editor's result to
 * the caller's callbacks.
 */
package app.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.scheduleEditor
import organization.TimeRange

@Composable
fun IntervalListSheetContent(
    onSelect: (List<TimeRange>) -> Unit,
    onDismiss: () -> Unit,
    itemsState: State<SnapshotStateList<TimeRange>>
) {
    // Reading value during composition makes this content recompose when the state points to
    // another list.
    val items = itemsState.value
    // The editor's saved ranges go to onSelect, then onDismiss runs.
    scheduleEditor(items, remember(onSelect, onDismiss) { { ranges: List<TimeRange> -> onSelect(ranges); onDismiss() } })
}
