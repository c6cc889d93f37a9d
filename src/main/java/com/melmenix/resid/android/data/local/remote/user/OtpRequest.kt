/*
 * Body for sendOtp; @Keep stops the shrinker renaming to, which serialization relies on.
 */
package com.melmenix.resid.android.data.local.remote.user

import androidx.annotation.Keep

@Keep
data class OtpRequest(val to: String)
