/*
 * PATCH body for updateProfile, with both names required and email allowed to be null.
 */
package com.melmenix.resid.android.data.local.remote.user

import androidx.annotation.Keep

@Keep
data class UpdateProfileRequest(
    val first_name: String,
    val last_name: String,
    val email: String?
)
