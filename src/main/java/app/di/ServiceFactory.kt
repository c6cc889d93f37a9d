package app.di

import app.domain.AdTraceAnalyticsSink
import app.domain.AnalyticsEvent
import app.domain.RemoteConfigSource
import app.domain.SubscriptionCatalog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.firebase.FirebaseAppMonitor
import com.melmenix.resid.android.core.logging.DefaultAppLogger
import com.melmenix.resid.android.core.logging.FirebaseLogWriter
import com.melmenix.resid.android.core.logging.LogcatLogger

/**
 * The container's other selector: invoke builds the service of slot n (see DependencyProvider).
 */
class ServiceFactory(private val locator: ServiceLocator, private val n: Int) : () -> Any? {
    override fun invoke(): Any? = when (n) {
        3 -> FirebaseAppMonitor(FirebaseAnalytics.getInstance(locator.appContext), FirebaseCrashlytics.getInstance())
        15 -> FirebaseLogWriter(locator.dependency5.value as FirebaseAppMonitor)
        18 -> DefaultAppLogger(
            locator.dependency4.value as LogcatLogger,
            locator.dependency6.value as FirebaseLogWriter,
            locator.fileLogger,
        )
        19 -> RemoteConfigSource()
        21 -> AdTraceAnalyticsSink(SubscriptionCatalog(), locator.dependency8.value as RemoteConfigSource)
        22 -> AnalyticsManager(locator.dependency5.value as FirebaseAppMonitor, listOf(locator.homeRepository))
        // The profile tab's invitation entry: tracked as the free-trial offer it opens.
        23 -> locator.homeRepository.track(AnalyticsEvent.FreeTrial14Days)
        else -> throw IllegalStateException("ServiceFactory slot $n has no service")
    }
}
