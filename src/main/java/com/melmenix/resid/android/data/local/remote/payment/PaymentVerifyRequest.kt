/*
 * Body for the verify POST. status defaults to "success" unless a caller passes another value.
 */
package com.melmenix.resid.android.data.local.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentVerifyRequest(
    @SerializedName("payment_id")
    val paymentId: String,
    @SerializedName("track_id")
    val trackId: String,
    val status: String = "success"
)
