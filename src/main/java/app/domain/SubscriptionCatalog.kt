package app.domain

/**
 * AdTrace event tokens per [AnalyticsEvent]; a blank token leaves the event untracked. The dashboard's tokens are
 * not in the code, so each event has a placeholder token, as [AdTraceAnalyticsSink.appToken] has.
 */
class SubscriptionCatalog(
    val map: Map<AnalyticsEvent, String> = AnalyticsEvent.entries.associateWith { "ADTRACE_TOKEN_${it.name}" },
)
