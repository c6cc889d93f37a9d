package com.melmenix.resid.android.data.local.remote.payment

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are the SerializedName values; the property names are the ones callers pass by
 * name (PaymentSyncRepository), so renaming a property does not change the request.
 */
data class PaymentRequest(
    @SerializedName("ressid_id")
    val ressidCode: String,
    @SerializedName("mobile")
    val mobileNumber: String,
    val description: String,
    @SerializedName("subscription")
    val amount: String,
    @SerializedName("gateway")
    val paymentProvider: String = "zibal",
    @SerializedName("track_id")
    val trackId: String
)
