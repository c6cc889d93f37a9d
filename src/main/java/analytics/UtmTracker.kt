/*
 * Passes attribution fields to the analytics manager in two ways: trackUtm sends all seven as one
 * event, while setUtmProperties stores only source, medium and campaign as user properties and
 * fills in defaults for nulls.
 */
package analytics

import app.attribution2.AttributionData
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.analytics.ResidEvent

class UtmTracker(val analytics: AnalyticsManager) {

    fun trackUtm(attribution: AttributionData) {
        analytics.track(
            ResidEvent.UtmReceived(
                source = attribution.source,
                medium = attribution.medium,
                campaign = attribution.campaign,
                content = attribution.content,
                term = attribution.term,
                gclid = attribution.gclid,
                fbclid = attribution.fbclid,
            )
        )
    }

    fun setUtmProperties(attribution: AttributionData) {
        // Nulls never reach these properties: with source null and medium "cpc", traffic_source
        // becomes "organic" and traffic_medium "cpc".
        analytics.setUserProperty("traffic_source", attribution.source ?: "organic")
        analytics.setUserProperty("traffic_medium", attribution.medium ?: "none")
        analytics.setUserProperty("campaign", attribution.campaign ?: "none")
    }
}
