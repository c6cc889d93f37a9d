/*
 * Turns the current payment event into UI effects: it sets the shared processing flag, shows an
 * error, opens the gateway url or calls the paid callback. For every event except loading it then
 * resets the view model's state.
 */
package app.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.invite.PaymentEvent
import app.invite.PaymentViewModel
import app.invite.Redirect
import app.invite.Verified
import app.ui.ActionCallback
import app.ui.MultiActionLambda2
import storage.PreferenceStore

suspend inline fun PaymentStateEffect(
    navigator: MultiActionLambda2,
    paymentViewModel: PaymentViewModel,
    showError: (String) -> Unit,
    prefs: PreferenceStore,
    onPaid: ActionCallback,
    paymentState: State<PaymentEvent>,
    processing: MutableState<Boolean>,
) {
    when (val current = paymentState.value) {
        is PaymentEvent.LoadingEvent -> processing.setFlag(true)
        is Redirect -> {
            val url = (paymentState.value as Redirect).url
            // An empty url shows an error instead of navigating. If navigator throws, the flag is
            // cleared and a different error is shown.
            if (url.isNotEmpty()) {
                try {
                    // On success the flag stays true, so the loading overlay stays up while the
                    // gateway is open.
                    processing.setFlag(true)
                    navigator(url)
                    paymentViewModel.resetState()
                } catch (e: Exception) {
                    processing.setFlag(false)
                    showError("امکان باز کردن درگاه پرداخت وجود ندارد")
                    paymentViewModel.resetState()
                }
            } else {
                processing.setFlag(false)
                showError("لینک پرداخت معتبر نیست")
                paymentViewModel.resetState()
            }
        }
        is Verified -> {
            processing.setFlag(false)
            // The track id the resume check reads is cleared once the payment is verified.
            prefs.clearTrackId()
            // onPaid runs only after the stored track id has been cleared.
            onPaid()
            paymentViewModel.resetState()
        }
        is PaymentEvent.ErrorEvent -> {
            processing.setFlag(false)
            showError("پرداخت ناموفق")
            paymentViewModel.resetState()
        }
    }
}
