/*
 * Function object that switches the AdTrace SDK on or off.
 */
package app.domain

import io.adtrace.sdk.AdTrace

object AdTraceEnabler : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) {
        AdTrace.setEnabled(enabled)
    }
}
