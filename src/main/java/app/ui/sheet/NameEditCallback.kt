package app.ui.sheet

import androidx.compose.runtime.MutableState
import app.invite.RuleEditViewModel

public class NameEditCallback(
    public final val viewModel: RuleEditViewModel,
    public final val showNameSheet: MutableState<Boolean>,
    // Selects which field of the draft receives the new name.
    public final val variant: Int,
) : Function1<String, Unit> {

    /**
     * Variant 0 writes the new name into filterId, other variants into ruleName.
     */
    public override operator fun invoke(newName: String) {
        when (variant) {
            0 -> {
                val draft = viewModel.draft
                // With no draft, copy is skipped and the draft stays null.
                val updated = draft?.copy(filterId = newName)
                viewModel.draft = updated
                viewModel.saveDraft()
                // Closed only after saving, so a throwing save leaves the sheet open.
                showNameSheet.value = false
            }
            else -> {
                val draft = viewModel.draft
                val updated = draft?.copy(ruleName = newName)
                viewModel.draft = updated
                viewModel.saveDraft()
                showNameSheet.value = false
            }
        }
    }
}
