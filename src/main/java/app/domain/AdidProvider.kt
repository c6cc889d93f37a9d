package app.domain

import io.adtrace.sdk.AdTrace

/** Provides the AdTrace adid. */
object AdidProvider : () -> String? {
    /**
     * Returns whatever AdTrace.getAdid() yields, so callers must handle null.
     */
    override operator fun invoke(): String? = AdTrace.getAdid()
}
