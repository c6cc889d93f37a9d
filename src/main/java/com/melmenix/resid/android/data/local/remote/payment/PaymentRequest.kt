package com.melmenix.resid.android.data.local.remote.payment

/**
 * Property names are sent as the JSON keys, so renaming one changes the request.
 */
data class PaymentRequest(
    val ressid_id: String,
    val mobile: String,
    val description: String,
    val subscription: String,
    val gateway: String = "zibal",
    val track_id: String
)
