/*
 * Body for updateUser, carrying the affiliate id applied to the user.
 */
package com.melmenix.resid.android.data.local.remote.user

data class UpdateUserRequest(val used_affiliate_id: String)
