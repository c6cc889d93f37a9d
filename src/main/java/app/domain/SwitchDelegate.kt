/*
 * A deep-link response listener that lets AdTrace launch only links whose scheme is ressid and
 * whose host is open, ignoring case.
 */
package app.domain

import android.net.Uri

import io.adtrace.sdk.OnDeeplinkResponseListener

// Lets AdTrace launch only ressid://open deeplinks.
class SwitchDelegate(sink: AdTraceAnalyticsSink) : OnDeeplinkResponseListener {

    override fun launchReceivedDeeplink(deeplink: Uri?): Boolean {
        val uri = deeplink!!
        return uri.scheme.equals("ressid", ignoreCase = true) && uri.host.equals("open", ignoreCase = true)
    }
}
