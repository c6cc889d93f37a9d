package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class ModalBottomSheetContent(
    val onItemAction: Function2<Composer, Int, Unit>,
    val onCommit: () -> Unit,
    val itemsState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(they: ColumnScope, row: Composer, changed: Int) {

        // When the masked bits equal 16 and the composer allows skipping, the whole body is
        // skipped.
        if ((changed and 0x51) == 16 && row.skipping) {
            row.skipToGroupEnd()
        } else {
            // itemsState must hold a List; any other value throws a ClassCastException.
            val value = itemsState.value as List<*>
            row.startReplaceGroup(-439010655)
            // The handler is rebuilt only when either callback changes; the three states are not
            // part of this check.
            val otpEntry2 = row.changed(onItemAction) or row.changed(onCommit)
            var screenPadding = row.rememberedValue()
            // Composer.Empty marks the first composition, when nothing is remembered yet.
            if (otpEntry2 || screenPadding === Composer.Empty) {
                val modal = ContentLambda2(onItemAction, onCommit, itemsState, secondState, thirdState, 0)

                row.updateRememberedValue(modal)
                screenPadding = modal
            }
            row.endReplaceGroup()
            ScheduleUi.scheduleEditor(value, screenPadding as Function1<Any?, Unit>, row, 8)
        }
    }
}
