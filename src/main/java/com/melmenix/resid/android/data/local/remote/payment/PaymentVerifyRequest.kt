package com.melmenix.resid.android.data.local.remote.payment

/**
 * Body for verifyBazaarPayment. status is "success" unless the caller sets it.
 */
data class PaymentVerifyRequest(
    val payment_id: String,
    val track_id: String,
    val status: String = "success"
)
