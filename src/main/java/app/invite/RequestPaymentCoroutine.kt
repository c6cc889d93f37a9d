/*
 * Requests a payment for a subscription plan and reports progress through the view model's state
 * flow. It emits LoadingEvent first. It then emits either ErrorEvent with the API message or, on
 * success, Redirect to the returned payment link.
 */
package app.invite

import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.payment.PaymentRequest
import com.melmenix.resid.android.data.local.remote.payment.PaymentResponse
import com.melmenix.resid.android.data.local.remote.subscription.SubscriptionPlan

internal class RequestPaymentCoroutine(private val viewModel: PaymentViewModel,private val mobile: String,private val email: String,private val plan: SubscriptionPlan) {

    suspend fun run() {
        viewModel.mutableState.value = PaymentEvent.LoadingEvent
        when(val result = viewModel.repository.requestPayment(PaymentRequest(mobile, email, "Buy${plan.title}", plan.productID, "zibal", ""))){
            is ApiResult.Error -> viewModel.mutableState.value = PaymentEvent.ErrorEvent(result.message)
            is ApiResult.Success<PaymentResponse> -> {
                // The track id is saved in memory and in prefs before Redirect is emitted;
                // VerifyPaymentCoroutine clears both copies later.
                viewModel.trackId = result.data.track_id
                viewModel.prefs.trackId = result.data.track_id
                viewModel.mutableState.value = Redirect(result.data.payment_link)
            }
        }
    }
}
