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
     * Variant 0 writes the new name into id, other variants into ruleName.
     */
    public override operator fun invoke(newName: String) {
        when (variant) {
            0 -> {
                val draft = viewModel.getDraft()
                // With no draft, copy is skipped and setDraft receives null.
                val updated = draft?.copy(id = newName)
                viewModel.setDraft(draft = updated)
                viewModel.saveDraft()
                // Closed only after saving, so a throwing save leaves the sheet open.
                showNameSheet.value = false
            }
            else -> {
                val draft = viewModel.getDraft()
                val updated = draft?.copy(ruleName = newName)
                viewModel.setDraft(draft = updated)
                viewModel.saveDraft()
                showNameSheet.value = false
            }
        }
    }
}
