package app.ui

import androidx.compose.runtime.MutableState
import app.invite.RuleFilterViewModel

/** The amount sheet's cancel: the cap goes off, its amount is cleared and the sheet closes. */
class ResetLambda(
    private val viewModel: RuleFilterViewModel,
    private val onAmount: SettingsCallback,
    private val sheetVisible: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        viewModel.isLoading.value = false
        onAmount("")
        (sheetVisible as MutableState<Any?>).value = false
    }
}
