/*
 * Status result whose amount is numeric, unlike PaymentRequest's string amount.
 */
package com.melmenix.resid.android.data.local.remote.payment

data class PaymentStatusResponse(
    val status: String,
    val amount: Long,
    val subscription: String
)
