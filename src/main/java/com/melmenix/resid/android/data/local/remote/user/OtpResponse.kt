/*
 * Reply of sendOtp carrying the code; @Keep keeps its field name intact.
 */
package com.melmenix.resid.android.data.local.remote.user

import androidx.annotation.Keep

@Keep
data class OtpResponse(
    val code: String
)
