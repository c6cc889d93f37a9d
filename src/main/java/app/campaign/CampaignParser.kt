/*
 * Turns a link URI into an AttributionData record describing where an app open came from. fromUri
 * passes the raw encoded query to parseQuery, which splits and decodes it into key/value pairs.
 * buildLinkData then moves the known UTM and click-id keys into named fields and keeps all other
 * keys as raw parameters. The source type comes from whether any tracking key is present, and
 * otherwise from the URI scheme.
 */
package app.campaign

import android.net.Uri
import app.attribution2.AttributionData
import app.attribution2.SourceType
import java.net.URLDecoder

object CampaignParser {
    private val utmKeys = setOf("utm_source","utm_medium","utm_campaign","utm_content","utm_term")
    private val clickIdKeys = setOf("gclid","fbclid")

    /**
     * A later duplicate key overwrites the earlier value but keeps its first position. For
     * example, "a=1&b&a=2" gives {a=2, b=""}.
     */
    fun parseQuery(query: String?): Map<String, String> = if (query.isNullOrEmpty()) emptyMap() else
        LinkedHashMap<String, String>().apply {
            query.split('&').forEach { pair ->
                if (pair.isEmpty()) return@forEach
                val i = pair.indexOf('=')
                val rawKey = if (i >= 0) pair.substring(0, i) else pair
                // Only the first '=' splits the pair, so values may contain '='. For example,
                // "x=a=b" maps x to "a=b".
                val rawVal = if (i >= 0) pair.substring(i + 1) else ""
                if (rawKey.isEmpty()) return@forEach
                // Pairs that fail to decode are skipped
                runCatching {
                    val k = URLDecoder.decode(rawKey, "UTF-8")
                    val v = URLDecoder.decode(rawVal, "UTF-8")
                    if (k.isNotEmpty()) this[k] = v
                }
            }
        }

    fun buildLinkData(params: Map<String, String>, fullDeepLink: String, scheme: String?): AttributionData {
        val fetchedAt = System.currentTimeMillis()
        // A link with no query parameters counts as organic, whatever its scheme.
        if (params.isEmpty()) {
            return AttributionData(
                sourceType = SourceType.ORGANIC,
                deepLinkUrl = fullDeepLink,
                clickTimestamp = fetchedAt,
            )
        }

        var utmSource: String? = null
        var utmMedium: String? = null
        var utmCampaign: String? = null
        var utmContent: String? = null
        var utmTerm: String? = null
        var gclid: String? = null
        var fbclid: String? = null
        val custom = LinkedHashMap<String, String>()

        params.forEach { (key, value) ->
            when (key) {
                "utm_source" -> utmSource = value
                "utm_medium" -> utmMedium = value
                "utm_campaign" -> utmCampaign = value
                "utm_content" -> utmContent = value
                "utm_term" -> utmTerm = value
                "gclid" -> gclid = value
                "fbclid" -> fbclid = value
                else -> custom[key] = value
            }
        }

        val sourceType = when {
            (utmKeys + clickIdKeys).any(params::containsKey) -> SourceType.UTM
            !scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true) -> SourceType.DEEP_LINK
            else -> SourceType.APP_LINK
        }

        return AttributionData(
            sourceType = sourceType,
            source = utmSource,
            medium = utmMedium,
            campaign = utmCampaign,
            content = utmContent,
            term = utmTerm,
            gclid = gclid,
            fbclid = fbclid,
            deepLinkUrl = fullDeepLink,
            clickTimestamp = fetchedAt,
            rawParameters = custom,
        )
    }

    /**
     * The still-encoded query is passed so that parseQuery decodes each key and value itself. Any
     * exception while building the record gives an organic result with only the source type set.
     */
    fun fromUri(uri: Uri): AttributionData = runCatching {
        buildLinkData(
            params = parseQuery(uri.encodedQuery),
            fullDeepLink = uri.toString(),
            scheme = uri.scheme,
        )
    }.getOrElse {
        AttributionData(
            sourceType = SourceType.ORGANIC,
        )
    }
}
