/*
 * Describes one subscription plan, with its price held as a Long amount.
 */
package com.melmenix.resid.android.data.local.remote.subscription

data class SubscriptionPlan(
    val id: String,
    val title: String,
    val amount: Long,
    val productID: String
)
