/*
 * Turns launch and deep-link intents into AttributionData and reports it to analytics.
 * resolveIntent handles launch: it picks an attribution, stamps the install time and passes it to
 * recordFirstTouch, which stores it as the last touch and sends first-open, UTM, user-property and
 * campaign events. handleDeepLink handles later links: it hands parsed data to recordLastTouch,
 * which tracks the link and, for non-organic data only, stores it and sends campaign and UTM
 * events. Both paths accept only URIs whose host is "open", and TouchRepository holds the touches
 * they share.
 */
package app.attribution

import android.content.Intent
import analytics.UtmTracker
import app.attribution2.AttributionData
import app.attribution2.SourceType
import app.campaign.CampaignParser
import app.storage.TouchRepository
import com.melmenix.resid.android.core.analytics.ResidEvent
import com.melmenix.resid.android.core.logging.AppLogger

/**
 * Orchestrates the attribution pipeline:
 * 1. Parse deep link
 * 2. Record first touch (kept once captured)
 * 3. Update last touch
 * 4. Track events + user properties
 */
class AttributionManager(
    val repository: TouchRepository,
    val analyticsBridge: UtmTracker,
    val logger: AppLogger
) {

    // ─────────────────────────────────────────────────────────────────────────
    // Deep Link Attribution Resolution
    // ─────────────────────────────────────────────────────────────────────────

    val pendingEvents: List<AttributionResolver> = emptyList()

    suspend fun resolveIntent(intent: Intent?) {
        val installTimestamp = System.currentTimeMillis()
        // The parser is reached only when the intent has a data URI with host "open"; a null
        // intent, no data or another host leaves attributionData null.
        val attributionData = intent?.let { it.data?.takeIf { uri -> uri.host == "open" }?.let { uri ->
            CampaignParser.fromUri(uri)
        }
        }
        // Priority is non-organic parsed data, then the first non-organic resolver result, then
        // the parsed data even if organic, then a new ORGANIC record. For example, an "open" link
        // that parses as organic is used only if no resolver returns non-organic data.
        val finalAttribution = if (attributionData != null && !attributionData.isOrganic) attributionData else retryPendingEvents() ?: attributionData ?: AttributionData(sourceType = SourceType.ORGANIC, clickTimestamp = installTimestamp)
        // In the fallback record this same time is also the clickTimestamp, so both times are
        // equal there.
        val enriched = finalAttribution.copy(installTimestamp = installTimestamp)
        recordFirstTouch(enriched)
    }

    suspend fun handleDeepLink(intent: Intent) {
        // Links with no data, another host, or that the parser rejects are dropped without any
        // event.
        val uri = intent.data?.takeIf { it.host == "open" } ?: return
        val attribution = CampaignParser.fromUri(uri) ?: return
        recordLastTouch(attribution)
    }

    suspend fun recordFirstTouch(attribution: AttributionData) {
        // false means a first touch is already stored
        if (!repository.hasTouch(attribution)) {
            logger.d(TAG, "First touch already captured, skipping")
            return
        }

        // Also persist as last touch
        repository.recordLastTouch(attribution)

        // The "organic" default feeds only the log and the first_touch_source property; the events
        // below get the raw nullable source.
        val source = attribution.source ?: "organic"
        logger.i(TAG, "First touch captured: sourceType=${attribution.sourceType} source=$source")

        val attrSource = attribution.source
        val attrMedium = attribution.medium
        val attrCampaign = attribution.campaign
        val attrGclid = attribution.gclid
        val attrFbclid = attribution.fbclid

        // Track install attribution event
        analyticsBridge.analytics.track(
            ResidEvent.AttributionFirstOpen(
                source = attrSource,
                medium = attrMedium,
                campaign = attrCampaign,
                gclid = attrGclid,
                fbclid = attrFbclid
            )
        )

        // Track UTM event if applicable
        if (attribution.hasAnyAttribution) {
            analyticsBridge.trackUtm(attribution)
        }

        // Set user properties
        analyticsBridge.analytics.setUserProperty("first_touch_source", source)
        analyticsBridge.analytics.setUserProperty("first_touch_medium", attrMedium ?: "none")
        analyticsBridge.analytics.setUserProperty("first_touch_campaign", attrCampaign ?: "none")
        // Unlike trackUtm above, this runs even when hasAnyAttribution is false.
        analyticsBridge.setUtmProperties(attribution)

        // Track deep link opened
        if (attribution.deepLinkUrl != null) {
            analyticsBridge.analytics.track(ResidEvent.DeepLinkOpened(attribution.deepLinkUrl))
        }

        // Track campaign opened
        if (!attribution.isOrganic) {
            analyticsBridge.analytics.track(
                ResidEvent.CampaignOpened(
                    source = attrSource,
                    medium = attrMedium,
                    campaign = attrCampaign,
                    gclid = attrGclid,
                    fbclid = attrFbclid
                )
            )
        }
    }

    suspend fun recordLastTouch(attribution: AttributionData) {
        analyticsBridge.analytics.let { a ->
            if (attribution.deepLinkUrl != null) {
                a.track(ResidEvent.DeepLinkOpened(attribution.deepLinkUrl))
            }
            // let is inline, so this return leaves recordLastTouch: organic links are tracked as
            // opened but never stored or reported as campaigns.
            if (attribution.isOrganic) return

            repository.recordLastTouch(attribution)

            logger.i(TAG, "Last touch updated: sourceType=${attribution.sourceType} source=${attribution.source ?: "none"}")

            a.track(
                ResidEvent.CampaignOpened(
                    source = attribution.source,
                    medium = attribution.medium,
                    campaign = attribution.campaign,
                    gclid = attribution.gclid,
                    fbclid = attribution.fbclid
                )
            )

            if (attribution.hasAnyAttribution) {
                analyticsBridge.trackUtm(attribution)
            }

            analyticsBridge.setUtmProperties(attribution)
        }
    }

    // Returns the first non-organic result of the registered resolvers
    private suspend fun retryPendingEvents(): AttributionData? {
        for (event in pendingEvents) {
            // A resolver that throws counts the same as one that returns null, and the loop moves
            // on to the next one.
            val data = runCatching {
                event.resolve()
            }.getOrNull()
            // Organic results are skipped, so list order decides which non-organic result wins.
            if (data != null && !data.isOrganic) return data
        }
        return null
    }

    companion object {
        private const val TAG = "AttributionManager"
    }
}
