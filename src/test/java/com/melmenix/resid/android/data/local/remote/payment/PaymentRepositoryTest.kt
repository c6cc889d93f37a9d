package com.melmenix.resid.android.data.local.remote.payment

import com.melmenix.resid.android.data.local.remote.BackendStandIn
import com.melmenix.resid.android.data.local.remote.RecordingLogger
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentRepositoryTest {
    private val repository = PaymentRepository(BackendStandIn.retrofit().create(PaymentApi::class.java), RecordingLogger())

    @Test fun requestedPaymentStaysUnpaid() = runBlocking {
        val request = PaymentRequest("9123456789", "09123456789", "BuyGold", "ressid.sub.30.gold", "zibal", "")
        val payment = (repository.requestPayment(request) as ApiResult.Success).data
        val status = (repository.verifyPayment(payment.track_id) as ApiResult.Success).data
        assertEquals(listOf(payment.track_id, "unpaid"), listOf(status.track_id, status.status))
    }
}
