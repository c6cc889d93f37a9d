/*
 * Holds one attribution result (source kind, campaign fields, click IDs, deep link, timestamps,
 * raw parameters) plus two derived checks.
 */
package app.attribution2

data class AttributionData(
    val sourceType: SourceType,

    val source: String? = null,
    val medium: String? = null,
    val campaign: String? = null,
    val content: String? = null,
    val term: String? = null,

    val gclid: String? = null,         // Google Click ID
    val fbclid: String? = null,        // Facebook Click ID
    val deepLinkUrl: String? = null,

    // Timestamps
    val clickTimestamp: Long? = null,
    val installTimestamp: Long? = null,
    val firstOpenTimestamp: Long? = null,

    val rawParameters: Map<String, String> = emptyMap()
) {
    /**
     * True if any campaign field or click ID is set; deepLinkUrl, timestamps and rawParameters are
     * ignored.
     */
    val hasAnyAttribution: Boolean get() {
        return source != null || medium != null || campaign != null ||
                content != null || term != null || gclid != null || fbclid != null
    }

    /**
     * Requires the ORGANIC type with no source, medium, campaign or click ID; content and term may
     * still be set.
     */
    val isOrganic: Boolean get() {
        return sourceType == SourceType.ORGANIC &&
                source == null && medium == null && campaign == null &&
                gclid == null && fbclid == null
    }
}
