/*
 * Supplies a bottom sheet's body as a composable that takes a ColumnScope: unless recomposition
 * can be skipped, it reads the time ranges held in itemsState and passes them to scheduleEditor
 * with a remembered change callback.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.Casts.unsafeCast
import organization.TimeRange

internal class ModalBottomSheetContent(
    val onItemAction: Function2<Composer, Int, Unit>,
    val onCommit: () -> Unit,
    val itemsState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(they: ColumnScope, row: Composer, changed: Int) {

        // A masked value of 16 means no input changed, so a skipping composer keeps the last
        // output.
        if ((changed and 0x51) == 16 && row.skipping) {
            row.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
            val value = itemsState.value as List<TimeRange>
            // Keyed only on the two callbacks, so itemsState is captured but changing it does not
            // rebuild the callback.
            val screenPadding = remember(onItemAction, onCommit) {
                MultiActionLambda2(onItemAction, itemsState, onCommit, 4)
            }
            scheduleEditor(value, screenPadding as (List<TimeRange>) -> Unit)
            })(row, 0)
        }
    }
}
