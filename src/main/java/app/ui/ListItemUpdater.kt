/*
 * Replaces the edited time range in the shared list and closes the editor.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import organization.TimeRange

class ListItemUpdater(
    private val items: SnapshotStateList<TimeRange>,
    private val item: TimeRange,
    private val editingItem: MutableState<TimeRange?>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val updated = p1 as TimeRange
        // The entry is matched by the dayName of the captured item, so only the first entry for
        // that day is replaced. If nothing matches, the list is unchanged and editingItem keeps
        // its value.
        val index = items.indexOfFirst { it.dayName == item.dayName }
        if (index != -1) {
            items[index] = updated
            editingItem.value = null
        }
        return Unit
    }
}
