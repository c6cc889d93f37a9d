/*
 * Defines the app's analytics events as a closed hierarchy. Each subtype fixes its event name and
 * builds its parameter map once, in the call to the superclass constructor, from its own
 * constructor arguments. Events with no data are singleton objects that share the empty default
 * map. Events with data are data classes, so instances with equal fields compare equal. Before
 * values reach the map, some strings are cut to a fixed length (deep links to 200 characters),
 * integer ids are turned into strings, and null attribution fields are replaced by placeholder
 * text.
 */
package com.melmenix.resid.android.core.analytics

/**
 * The map values here are String, Int or Boolean, and every subtype puts in non-null values even
 * though the declared type allows null.
 */
sealed class ResidEvent(val name: String, val params: Map<String, Any?> = emptyMap()) {

    // App Lifecycle
    object AppOpened : ResidEvent("app_opened")
    object AppForegrounded : ResidEvent("app_foregrounded")
    object AppBackgrounded : ResidEvent("app_backgrounded")

    // Authentication
    data class LoginStarted(val method: String = "phone_otp") : 
        ResidEvent("login_started", mapOf("method" to method))
    
    /**
     * The flag goes into the map as a Boolean and is not turned into text, unlike the integer ids
     * further down.
     */
    data class LoginSucceeded(val isNewUser: Boolean) : 
        ResidEvent("login_succeeded", mapOf("is_new_user" to isNewUser))
    
    data class LoginFailed(val reason: String) : 
        ResidEvent("login_failed", mapOf("reason" to reason))
    
    object LoggedOut : ResidEvent("logged_out")

    // Screen Views
    data class ScreenViewed(val screenName: String) : 
        ResidEvent("screen_viewed", mapOf("screen_name" to screenName))
    
    /**
     * The string passed to the superclass is the event name, not the object name, so this event
     * reports as "profile_view".
     */
    object ProfileViewed : ResidEvent("profile_view")
    object ProfileUpdated : ResidEvent("profile_updated")

    // Navigation & Deep Links
    data class DeepLinkOpened(val deepLink: String) : 
        ResidEvent("deep_link_opened", mapOf("deep_link" to deepLink.take(200)))
    
    data class NotificationReceived(val type: String) : 
        ResidEvent("notification_received", mapOf("type" to type))
    
    data class NotificationOpened(val type: String) : 
        ResidEvent("notification_opened", mapOf("type" to type))

    // Rules Management
    data class RuleCreated(val organizationId: Int) : 
        ResidEvent("rule_created", mapOf("organization_id" to organizationId.toString()))
    
    object RuleDeleted : ResidEvent("rule_deleted")
    
    /**
     * The id goes in as a string but the flag stays a Boolean, so one map holds mixed value types.
     */
    data class RuleToggled(val ruleId: Int, val enabled: Boolean) : 
        ResidEvent("rule_toggled", mapOf("rule_id" to ruleId.toString(), "enabled" to enabled))
    
    object RuleLimitReached : ResidEvent("rule_limit_reached")

    // Business Selection
    data class BusinessSelected(val businessId: Int) : 
        ResidEvent("business_selected", mapOf("business_id" to businessId.toString()))

    // Message Processing & SMS
    object SmsReceived : ResidEvent("sms_received")
    
    /**
     * Both counts stay Ints, and the second key is "forwarded_count". For example, SmsProcessed(3,
     * 2) gives {"rules_matched": 3, "forwarded_count": 2}.
     */
    data class SmsProcessed(val rulesMatched: Int, val forwarded: Int) : 
        ResidEvent("sms_processed", mapOf(
            "rules_matched" to rulesMatched,
            "forwarded_count" to forwarded
        ))
    
    object SmsProcessingFailed : ResidEvent("sms_processing_failed")

    // Subscription & Billing
    data class PurchaseStarted(val productId: String) : 
        ResidEvent("purchase_started", mapOf("product_id" to productId))
    
    data class PurchaseSucceeded(val productId: String) : 
        ResidEvent("purchase_succeeded", mapOf("product_id" to productId))
    
    /**
     * Only the reason is cut, with take(100). A 250-character message keeps its first 100
     * characters, a shorter one passes unchanged, and the product id is never shortened.
     */
    data class PurchaseFailed(val productId: String, val reason: String) : 
        ResidEvent("purchase_failed", mapOf(
            "product_id" to productId,
            "reason" to reason.take(100)
        ))
    
    object PurchaseCanceled : ResidEvent("purchase_canceled")
    
    data class SubscriptionActivated(val planId: String) : 
        ResidEvent("subscription_activated", mapOf("plan_id" to planId))
    
    object SubscriptionExpired : ResidEvent("subscription_expired")

    // Errors & Monitoring
    object SmsForwardingLimitReached : ResidEvent("sms_limit_reached")
    
    /**
     * The worker name is stored under the key "worker", which WorkerFinished and WorkerFailed also
     * use.
     */
    data class WorkerStarted(val workerName: String) : 
        ResidEvent("worker_started", mapOf("worker" to workerName))
    
    data class WorkerFinished(val workerName: String, val success: Boolean) : 
        ResidEvent("worker_finished", mapOf(
            "worker" to workerName,
            "success" to success
        ))
    
    /**
     * The reason is cut to 100 characters here too, the same as in PurchaseFailed.
     */
    data class WorkerFailed(val workerName: String, val reason: String) : 
        ResidEvent("worker_failed", mapOf(
            "worker" to workerName,
            "reason" to reason.take(100)
        ))
    
    /**
     * The date and timezone strings pass through as given, with no format check.
     */
    data class DailyUsageSummary(
        val messagesForwarded: Int,
        val metricDate: String,
        val timezoneBasis: String
    ) : 
        ResidEvent("daily_usage_summary", mapOf(
            "messages_forwarded" to messagesForwarded,
            "metric_date" to metricDate,
            "timezone_basis" to timezoneBasis
        ))
    
    data class BillingConnected(val success: Boolean) : 
        ResidEvent("billing_connected", mapOf("success" to success))
    
    /**
     * The endpoint is cut to 100 characters, and the HTTP code stays an Int.
     */
    data class ApiError(val endpoint: String, val httpCode: Int) : 
        ResidEvent("api_error", mapOf(
            "endpoint" to endpoint.take(100),
            "http_code" to httpCode
        ))
    
    data class DatabaseError(val operation: String) : 
        ResidEvent("database_error", mapOf("operation" to operation))
    
    data class UnexpectedError(val component: String) : 
        ResidEvent("unexpected_error", mapOf("component" to component))

    // Attribution & Acquisition
    data class AttributionFirstOpen(
        val source: String?,
        val medium: String?,
        val campaign: String?,
        val gclid: String?,
        val fbclid: String?
    ) : 
        ResidEvent("attribution_first_open", mapOf(
            "source" to (source ?: "organic"),
            "medium" to (medium ?: "none"),
            "campaign" to (campaign ?: "none"),
            "gclid" to (gclid ?: "none"),
            "fbclid" to (fbclid ?: "none")
        ))
    
    /**
     * Unlike AttributionFirstOpen, a null source here becomes "none" rather than "organic".
     */
    data class CampaignOpened(
        val source: String?,
        val medium: String?,
        val campaign: String?,
        val gclid: String?,
        val fbclid: String?
    ) : 
        ResidEvent("campaign_opened", mapOf(
            "source" to (source ?: "none"),
            "medium" to (medium ?: "none"),
            "campaign" to (campaign ?: "none"),
            "gclid" to (gclid ?: "none"),
            "fbclid" to (fbclid ?: "none")
        ))
    
    /**
     * Each of the seven nullable fields falls back to "none", so the map always has all seven
     * keys. For example, a medium of null with a source of "ads" gives "medium" = "none" and
     * "source" = "ads".
     */
    data class UtmReceived(
        val source: String?,
        val medium: String?,
        val campaign: String?,
        val content: String?,
        val term: String?,
        val gclid: String?,
        val fbclid: String?
    ) : 
        ResidEvent("utm_received", mapOf(
            "source" to (source ?: "none"),
            "medium" to (medium ?: "none"),
            "campaign" to (campaign ?: "none"),
            "content" to (content ?: "none"),
            "term" to (term ?: "none"),
            "gclid" to (gclid ?: "none"),
            "fbclid" to (fbclid ?: "none")
        ))
}
