package com.melmenix.resid.android.data.local.remote.affiliate

import com.melmenix.resid.android.core.logging.AppLogger

/**
 * Reached only from SwitchingAction kind 20 (`AffiliateApiProvider.isDebugCL(logger)`). The affiliate calls go
 * through ApiRepository like every other call; the app has no debug mode for them, so this answers false and says so
 * in the log.
 */
object AffiliateApiProvider {
    @JvmStatic
    fun isDebugCL(logger: AppLogger): Boolean {
        logger.d("AffiliateApi", "debug mode: off")
        return false
    }
}
