// Stand-in for the AdTrace Android SDK's io.adtrace.sdk.OnDeeplinkResponseListener (see AdTrace.kt): asked whether
// a deferred deep link from an attribution answer may be opened.
package io.adtrace.sdk

import android.net.Uri

fun interface OnDeeplinkResponseListener {
    fun launchReceivedDeeplink(deeplink: Uri?): Boolean
}
