/*
 * Supplies the content of each row of a lazy list as a Function4, choosing between time-range rows
 * and message rows by the index field. Each public constructor maps its arguments onto the private
 * one in a different order, so the field names do not describe what the fields hold. invoke looks
 * up the row's item by the lazy position, remembers a per-row callback object, and hands both to
 * timeRange or TransactionItem.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.compose.Casts.unsafeCast
import organization.TimeRange
import app.ui.transaction.ToggleAction
import app.ui.transaction.TransactionItem
import presentation.MessagePresentation

/**
 * For index 0, onTimeChanged holds TimeRange items, onAdd holds the shared state and list is the
 * editable ranges list. For index 1, onAdd holds a Set of selected keys and list is the bulk-mode
 * flag.
 */
class ItemListLambda private constructor(
    val index: Int,
    val onTimeChanged: List<*>,
    val onAdd: MutableState<Any>,
    val list: Any
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // Message rows: selection set and bulk-mode flag
    constructor(
        items: List<*>,
        selected: MutableState<Any>,
        bulkMode: MutableState<Boolean>
    ) : this(1, items, selected, bulkMode)

    // Time range rows: editable list and shared state
    constructor(
        items: List<*>,
        ranges: SnapshotStateList<Any>,
        state: MutableState<Any>
    ) : this(0, items, state, ranges)

    /**
     * The item parameter is the row's position in onTimeChanged and is used directly as a list
     * index. The changed parameter is not used.
     */
    override fun invoke(scope: LazyItemScope, item: Int, composer: Composer, changed: Int) {
        // The composable lambda is cast to a plain (Composer, Int) function so it can be called at
        // once with the incoming composer and a changed value of 0.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        when (index) {
            0 -> {
                val data = onTimeChanged[item] as TimeRange
                // Keyed on the row's TimeRange, so a new ListItemUpdater is built only when that
                // row's range object changes.
                val onEdit = remember(data) {
                    ListItemUpdater(
                        list as SnapshotStateList<TimeRange>,
                        data,
                        onAdd as MutableState<TimeRange?>
                    )
                }
                timeRange(data, onEdit as (TimeRange) -> Unit)
            }
            else -> {
                val message = onTimeChanged[item] as MessagePresentation
                // A message row is selected when the Set held in onAdd contains its key. Reading
                // value here makes the row depend on that state.
                val isSelected = (onAdd.value as Set<*>).contains(message.key)
                val bulkMode = (list as MutableState<Boolean>).value
                // Keyed on the message, so the same ToggleAction is reused across recompositions
                // until the row's message changes.
                val onClickLambda = remember(message) {
                    ToggleAction(
                        message,
                        onAdd
                    )
                }

                TransactionItem(message, isSelected, bulkMode, onClickLambda)
            }
        }
        })(composer, 0)
    }
}
