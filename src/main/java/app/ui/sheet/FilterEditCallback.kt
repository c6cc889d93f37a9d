/*
 * Writes the edit sheet's two results into the rule draft, saves the draft and hides the sheet.
 * The variant decides which argument holds the text and which the flag, and which view-model
 * setters receive them.
 */
package app.ui.sheet

import androidx.compose.runtime.MutableState
import app.invite.RuleEditViewModel

public class FilterEditCallback(
    public final val viewModel: RuleEditViewModel,
    public final val showFilterTypeEditSheet: MutableState<Boolean>,
    // Selects which argument order and update calls are used.
    public final val variant: Int,
) : Function2<Any?, Any?, Any?> {

    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                // A wrong argument type throws ClassCastException here, before any view-model
                // update runs.
                val newFilterId = p1 as String
                val newActive = p2 as Boolean
                viewModel.updateName(newFilterId)
                viewModel.updateActive(newActive)
                viewModel.saveDraft()
                showFilterTypeEditSheet.value = false
            }
            else -> {
                // Here the Boolean comes first, so the arguments ("x", true) fail this cast,
                // although variant 0 accepts them.
                val newActive = p1 as Boolean
                val newCondition = p2 as String
                viewModel.updateEnabled(newActive)
                viewModel.updateCondition(newCondition)
                viewModel.saveDraft()
                showFilterTypeEditSheet.value = false
            }
        }
        return Unit
    }
}
