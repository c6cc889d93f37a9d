/*
 * Serves two sheet actions, and handlerId decides both which one runs and how the untyped states
 * are cast. A state that holds the other type makes the cast throw. With id 0, the value "always"
 * confirms with (false, null) and dismisses, and any other value only opens the time sheet. Other
 * ids confirm and then always dismiss.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import organization.TimeRange

// handlerId 0: selectedOption holds the chosen option and showTimeSheet the sheet flag;
// any other id: selectedOption holds the schedule flag and showTimeSheet the time ranges
class ScheduleSheetCallbacks(
    private val onConfirm: (Boolean, String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val selectedOption: MutableState<*>,
    private val showTimeSheet: MutableState<*>,
    private val handlerId: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (handlerId == 0) {
            if (selectedOption.value == "always") {
                onConfirm.invoke(false, null)
                onDismiss.invoke()
            } else {
                (showTimeSheet as MutableState<Boolean>).value = true
            }
        } else {
            if (!(selectedOption.value as Boolean)) {
                onConfirm.invoke(false, null)
            } else {
                val ranges = showTimeSheet.value as SnapshotStateList<TimeRange>
                val enabledRanges = ranges.filter { it.enabled }
                // Example: with three ranges of which one is enabled, onConfirm gets true and a
                // one-element JSON array. With no range enabled, it gets (false, null), the same
                // as when the flag is false.
                val json = if (enabledRanges.isNotEmpty()) {
                    Json.encodeToString(ListSerializer(TimeRange.serializer()), enabledRanges)
                } else {
                    null
                }
                onConfirm.invoke(enabledRanges.isNotEmpty(), json)
            }

            onDismiss.invoke()
        }
    }
}
