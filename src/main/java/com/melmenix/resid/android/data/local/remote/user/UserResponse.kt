/*
 * Holds the same user fields as UserRequest, but keyed by id instead of ressid_id and without the
 * password.
 */
package com.melmenix.resid.android.data.local.remote.user

/**
 * used_affiliate_id is the only nullable field; every other value must be supplied to build an
 * instance.
 */
data class UserResponse(
    val id: Long,
    val first_name: String,
    val last_name: String,
    val phone: String,
    val current_subscription: String,
    val affiliate_id: String,
    val used_affiliate_id: String?,
    val expiration_date: String,
    val last_login: String
)
