/*
 * Carries a user's name, phone, password, subscription, affiliate and login fields as one
 * immutable value.
 */
package com.melmenix.resid.android.data.local.remote.user

import androidx.annotation.Keep

@Keep
data class UserRequest(
    val ressid_id: Long,
    val first_name: String,
    val last_name: String,
    val phone: String,
    val password: String,
    val current_subscription: String,
    val affiliate_id: String,
    val used_affiliate_id: String?,
    val expiration_date: String,
    val last_login: String,
)
