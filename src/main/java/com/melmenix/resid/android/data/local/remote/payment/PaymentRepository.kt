/*
 * Wraps PaymentApi calls in ApiResult, so callers get Success or Error instead of exceptions, and
 * logs each attempt and outcome. requestPayment treats HTTP failures apart from other exceptions
 * and surfaces the server's error body text. verifyPayment handles every exception the same way.
 */
package com.melmenix.resid.android.data.local.remote.payment

import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import retrofit2.HttpException

class PaymentRepository(
    private val api: PaymentApi,
    private val logger: AppLogger
) {
    companion object {
        private const val TAG = "PaymentRepository"
    }
    
    suspend fun requestPayment(request: PaymentRequest): ApiResult<PaymentResponse> {
        return try {
            // The logged value is the amount property, which is sent under the subscription JSON
            // key.
            logger.d(TAG, "Requesting payment for subscription=${request.amount}")
            val response = api.requestPayment(request)
            logger.i(TAG, "Payment request succeeded")
            ApiResult.Success(response)
        } catch (e: HttpException) {
            // A missing response or error body yields null here, which then falls back to "Server
            // Error".
            val errorMsg = e.response()?.errorBody()?.string()
            logger.e(TAG, "Payment HTTP error: ${e.code()}", e)
            ApiResult.Error(errorMsg ?: "Server Error")
        } catch (e: Exception) {
            logger.e(TAG, "Payment request failed", e)
            ApiResult.Error(e.message ?: "خطا در درخواست پرداخت")
        }
    }
    
    suspend fun verifyPayment(trackId: String): ApiResult<PaymentVerifyResponse> {
        return try {
            logger.d(TAG, "Verifying payment")
            val response = api.verifyPayment(trackId)
            logger.i(TAG, "Payment verification succeeded")
            ApiResult.Success(response)
        } catch (e: Exception) {
            logger.e(TAG, "Payment verification failed", e)
            ApiResult.Error(e.message ?: "خطا در بررسی پرداخت")
        }
    }
}
