package com.melmenix.resid.android.data.local.remote.payment

import com.melmenix.resid.android.data.local.remote.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentApiTest {
    private val api = BackendStandIn.retrofit().create(PaymentApi::class.java)

    @Test fun requestedPaymentStaysUnpaid() = runBlocking {
        val response = api.requestPayment(PaymentRequest("9123456789", "09123456789", "BuyGold", "ressid.sub.30.gold", "zibal", ""))
        val status = api.verifyPayment(response.track_id)
        assertEquals(listOf(response.track_id, "unpaid"), listOf(status.track_id, status.status))
    }
}
