/*
 * Verifies a payment by track id and publishes the outcome through the view model's state flow,
 * starting with LoadingEvent. Only a response status of "verified" yields Verified; an API error
 * or any other status yields ErrorEvent.
 */
package app.invite

import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.payment.PaymentVerifyResponse

internal class VerifyPaymentCoroutine(private val viewModel: PaymentViewModel,private val trackId: String) {
    suspend fun run() {

        viewModel.mutableState.value = PaymentEvent.LoadingEvent
        when(val result= viewModel.repository.verifyPayment(trackId)){
            is ApiResult.Error ->{
                viewModel.mutableState.value = PaymentEvent.ErrorEvent(result.message)
                viewModel.prefs.clearTrackId()
                viewModel.trackId=null
            }
            is ApiResult.Success<PaymentVerifyResponse> -> {
                if (result.data.status == "verified"){
                    viewModel.mutableState.value = Verified(trackId)
                    // On success, both stored copies are cleared only when the in-memory trackId
                    // is set, while both failure paths clear them unconditionally.
                    if (viewModel.trackId != null){
                        viewModel.prefs.clearTrackId()
                        viewModel.trackId=null
                    }
                }else {
                    viewModel.mutableState.value = PaymentEvent.ErrorEvent("پرداخت تایید نشد")
                    viewModel.prefs.clearTrackId()
                    viewModel.trackId=null
                }
            }
        }
    }
}
