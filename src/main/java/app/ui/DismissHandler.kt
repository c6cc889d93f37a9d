package app.ui

import app.invite.RuleFilterViewModel

/**
 * The message-type step's switches and callbacks on the draft: 4 deposit, 5 withdrawal, 3 the
 * one-time-password switch; 1 and 2 keep the filter code in step with the switches; 0 turns the
 * amount cap off (its sheet cancelled, or the cap switched off).
 */
class DismissHandler(private val viewModel: RuleFilterViewModel, private val kind: Int) : (Any?) -> Unit, () -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                viewModel.isLoading.value = false
                viewModel.setFilterQuery("")
            }
            1, 2 -> viewModel.syncFilterCode()
            3 -> viewModel.setDialogOpen(value as Boolean)
            4 -> viewModel.setCanSubmit(value as Boolean)
            else -> viewModel.setFormValid(value as Boolean)
        }
    }

    override fun invoke() = invoke(null)
}
