/*
 * Forwards app analytics events and deep links to the AdTrace SDK, gated by a remote config
 * source. start initialises the SDK once, registers the lifecycle observer and creates the
 * ConsentSync. Every public entry point first checks started and refreshEnabled, which reads the
 * remote enabled flag and pushes it to ConsentSync. It then checks its own feature flag.
 * trackEvent turns an event name into an AdTrace token, and when no token is found nothing is
 * sent.
 */
package app.domain

import android.app.Application
import android.content.Context
import android.net.Uri

import com.melmenix.resid.android.core.analytics.AnalyticsEventSink

import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceConfig
import io.adtrace.sdk.AdTraceEvent

import java.net.URI

import app.util.selectParams
import kotlinx.coroutines.flow.MutableStateFlow

class AdTraceAnalyticsSink(
    val tokens: SubscriptionCatalog,
    val controls: RemoteConfigSource,
) : AnalyticsEventSink {
    /**
     * Set last in start, after the SDK and ConsentSync exist, and read unlocked from any thread.
     */
    @Volatile
    var started: Boolean = false

    @Volatile
    var consentListener: ConsentSync? = null

    var context: Context? = null

    val appToken: String = "ADTRACE_APP_TOKEN"

    val trackers = MutableStateFlow<AdtraceAttribution?>(null)

    /**
     * Starts the AdTrace SDK once, with [SwitchDelegate] as its deep-link gate, reports activity resumes and pauses
     * to it through [AdTraceLifecycleObserver], and lets [ConsentSync] apply the remote on/off flag from now on.
     */
    fun start(context: Context) {
        if (started) return
        // Only the application context is kept, so no Activity is held by this sink.
        val application = context.applicationContext as Application
        this.context = application
        val config = AdTraceConfig(application, appToken, AdTraceConfig.ENVIRONMENT_PRODUCTION)
        config.setOnDeeplinkResponseListener(SwitchDelegate(this))
        AdTrace.onCreate(config)
        // The SDK starts enabled; the observer and ConsentSync switch it when the remote flag says otherwise.
        application.registerActivityLifecycleCallbacks(AdTraceLifecycleObserver(controls, wasEnabled = true))
        consentListener = ConsentSync().apply { enabled = true }
        started = true
    }

    override fun logEvent(name: String, params: Map<String, Any?>) {
        // refreshEnabled runs on every call, so a flag change reaches the SDK even between
        // activity resumes.
        if (!started || !refreshEnabled()) return
        val control = controls.current()
        if (!control.enabled || !control.eventsEnabled) return
        // Events with this name are never sent through this path.
        if (name == "login_succeeded") return
        trackEvent(name, params)
    }

    fun track(event: AnalyticsEvent) = trackSafely(event)

    fun trackSafely(event: AnalyticsEvent) {
        // runCatching swallows any exception, and because it is inline the returns inside leave
        // trackSafely itself. Events from here carry no parameters.
        runCatching {
            if (!started || !refreshEnabled()) return
            val control = controls.current()
            if (!control.enabled || !control.eventsEnabled) return
            trackEvent(event.eventName, emptyMap())
        }
    }

    fun handleDeeplink(uri: Uri?) {
        if (!started || !refreshEnabled()) return
        val control = controls.current()
        if (!control.enabled || !control.deeplinksEnabled) return
        if (uri == null || !uri.scheme.equals("ressid", ignoreCase = true) || !uri.host.equals("open", ignoreCase = true)) return
        // Drop query and fragment before passing the link on.
        val sanitised = runCatching {
            val original = URI(uri.toString())
            URI(original.getScheme(), null, original.getHost(), original.getPort(), original.getPath(), null, null).toASCIIString()
        }.getOrNull() ?: return
        AdTrace.appWillOpenUrl(Uri.parse(sanitised) ?: return, context ?: return)
    }

    fun trackEvent(
        name: String,
        params: Map<String, Any?>,
    ): Boolean {
        // Each listed name has a fixed token and only the parameter keys named beside it.
        val custom = when (name) {
            "subscription_activated" -> TrackedEvent("5dhhw7", selectParams(params, "plan_id"))
            "rule_created" -> TrackedEvent("36sx8v", emptyMap())
            "rule_deleted" -> TrackedEvent("7marlf", emptyMap())
            "login_succeeded" -> TrackedEvent(
                "0l4fmk",
                selectParams(params, "is_new_user"),
            )
            "daily_usage_summary" -> TrackedEvent(
                "2s7k79",
                selectParams(params, "messages_forwarded", "metric_date", "timezone_basis"),
            )
            else -> null
        }
        // As a fallback, the matching AnalyticsEvent is looked up in tokens.map. A missing entry
        // becomes "", which takeIf drops, so the method returns false.
        val target = (custom ?: AnalyticsEvent.entries.firstOrNull { it.eventName == name }
            ?.let { TrackedEvent(tokens.map[it] ?: "", emptyMap()) })
            ?.takeIf { !it.token.isBlank() }
        if (target != null && !target.token.isBlank()) {
            val event = AdTraceEvent(target.token)
            // Values are sent as strings, so a null value becomes "null".
            target.params.forEach { (key, value) ->
                event.addEventParameter(key, value.toString())
            }
            AdTrace.trackEvent(event)
            return true
        } else {
            return false
        }
    }

    /**
     * Before start, consentListener is null, so the flag is only read and nothing is applied.
     */
    fun refreshEnabled(): Boolean {
        val enabled = controls.current().enabled
        consentListener?.updateConsent(enabled)
        return enabled
    }
}
