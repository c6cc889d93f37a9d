/*
 * Reply to a payment request, whose snake_case property names serve directly as JSON keys.
 */
package com.melmenix.resid.android.data.local.remote.payment

data class PaymentResponse(
    val success: Boolean,
    val payment_id: String?,
    val ressid_id: String,
    val track_id: String,
    val payment_link: String
)
