package app.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel.BillingState
import app.viewmodel.BillingViewModel

/** Connects the store's billing when the plans screen opens. */
fun BillingStartEffect(billingViewModel: BillingViewModel) = billingViewModel.connect()

/** Shows the store purchase's state: the overlay and its text while it runs, the error when it fails. */
fun BillingStateEffect(
    billingViewModel: BillingViewModel,
    showError: (String) -> Unit,
    billingState: State<BillingState>,
    zarinpalProcessing: MutableState<Boolean>,
    zarinpalMessage: MutableState<String>,
) {
    when (val state = billingState.value) {
        is BillingState.Processing -> {
            zarinpalMessage.value = state.message
            zarinpalProcessing.value = true
        }
        BillingState.Purchased -> {
            zarinpalProcessing.value = false
            billingViewModel.resetState()
        }
        is BillingState.Failed -> {
            zarinpalProcessing.value = false
            showError(state.message)
            billingViewModel.resetState()
        }
        BillingState.Idle -> {}
    }
}
