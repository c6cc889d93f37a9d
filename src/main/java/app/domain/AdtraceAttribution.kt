/*
 * Holds AdTrace attribution fields. All are nullable, and organic defaults to null.
 */
package app.domain

data class AdtraceAttribution(
    val tracker: String?,
    val trackerName: String?,
    val network: String?,
    val campaign: String?,
    val adGroup: String?,
    val creative: String?,
    val clickLabel: String?,
    val adtraceAdid: String?,
    val organic: Boolean? = null,
)
