/*
 * Holds the result of verifying a payment; every field, amount and status included, is a non-null
 * String.
 */
package com.melmenix.resid.android.data.local.remote.payment

data class PaymentVerifyResponse(
    val ID:String,
    val ressid_id:String,
    val mobile:String,
    val nat_code:String,
    val description:String,
    val gateway:String,
    val amount:String,
    val subscription:String,
    val track_id:String,
    val status:String
)
