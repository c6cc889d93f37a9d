package app.di

import app.account.AccountRepository
import app.billing.BillingRepository
import app.billing.db.PendingPaymentRepository
import app.config.sync.AppConfigSync
import app.config.sync.ConfigSnapshotStore
import app.config.sync.DaoHolder
import app.config.sync.DeviceRegistration
import app.config.sync.OrganizationRepository
import app.config.sync.PaymentCache
import app.config.sync.PaymentSyncRepository
import app.config.sync.RaltaVoRepository
import app.config.sync.RuleRepository
import app.config.sync.SubscriptionRepository
import app.plan.status.SubscriptionManager
import app.raltavo.RaltaVoRestorer
import app.raltavo.RaltaVoSerializer
import app.sync.ProcessingUseCase
import com.melmenix.resid.android.core.firebase.FirebaseAppMonitor
import analytics.UtmTracker
import app.attribution.AttributionManager
import app.config.sync.DailyMetricStore
import app.storage.TouchRepository
import com.melmenix.resid.android.core.logging.FileLogger
import com.melmenix.resid.android.core.logging.NetworkLoggingInterceptor
import com.melmenix.resid.android.data.local.remote.common.NetworkClients
import com.melmenix.resid.android.core.session.SessionManager
import com.melmenix.resid.android.data.local.remote.config.AppConfigApi
import com.melmenix.resid.android.data.local.remote.device.DeviceApi
import com.melmenix.resid.android.data.local.remote.payment.PaymentApi
import com.melmenix.resid.android.data.local.remote.raltavo.RaltaVoApi
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.RessidApiService
import kotlinx.coroutines.sync.Mutex
import organization.SenderRules
import storage.PreferenceStore
import store.billing.StoreBilling

/**
 * One of the container's two selectors: invoke builds the service of slot n. ServiceLocator's
 * constructor gives each slot its field; the field's lazy calls this once.
 */
class DependencyProvider(private val locator: ServiceLocator, private val n: Int) : () -> Any? {
    override fun invoke(): Any? = when (n) {
        1 -> PreferenceStore(locator.appContext)
        10 -> NetworkClients.retrofit(locator.appContext, NetworkLoggingInterceptor(locator.getAppLogger()))
        13 -> FileLogger(locator.appContext)
        28 -> ApiRepository(locator.getRetrofit().create(RessidApiService::class.java))
        // The syncs and the plan limits.
        3 -> PaymentCache(locator.getAppDatabase().profileDao())
        4 -> RuleRepository(locator.getAppDatabase().ruleDao())
        5 -> SubscriptionRepository(locator.getAppDatabase().subscriptionDao(), locator.getAppDatabase().userSubscriptionDao(), locator.dependency23.value as RuleRepository)
        6 -> SubscriptionManager(locator.dependency24.value as SubscriptionRepository, ConfigSnapshotStore(locator.getAppDatabase().configSnapshotDao()), locator.getAppLogger())
        7 -> AppConfigSync(
            locator.getRetrofit().create(AppConfigApi::class.java),
            locator.getAppDatabase(),
            OrganizationRepository(locator.getAppDatabase().organizationDao()),
            DaoHolder(locator.getAppDatabase().messageFilterDao()),
            locator.getLocalCache(),
            locator.getAppLogger(),
            // Not in the backend's config; kept by the merge so manual-sender rules stay.
            listOf(SenderRules.MANUAL_SENDER),
            emptyList(),
        )
        8 -> DeviceRegistration(locator.appContext, locator.getRetrofit().create(DeviceApi::class.java), locator.paymentCache, locator.getAppLogger())
        9 -> SessionManager(locator.dependency5.value as FirebaseAppMonitor, locator.getAnalyticsManager())
        11 -> RaltaVoRepository(
            locator.getRetrofit().create(RaltaVoApi::class.java), locator.getAppDatabase(), locator.getAppDatabase().ruleDao(), RaltaVoSerializer(),
            locator.getLocalCache(), locator.paymentCache, locator.getAppLogger(), locator.dependency44.value as Mutex,
        )
        12 -> RaltaVoRestorer(
            locator.raltaVoManager.value, RaltaVoSerializer(), locator.subscriptionManager, locator.getLocalCache(), locator.getAppLogger(),
            locator.dependency44.value as Mutex,
        )
        14 -> ProcessingUseCase(
            locator.getAppLogger(), locator.apiRepository, locator.getAppDatabase().profileDao(), locator.getAnalyticsManager(), locator.paymentCache,
            locator.deviceRepository, locator.dependency28.value as SessionManager, locator.dependency24.value as SubscriptionRepository,
            locator.subscriptionManager, locator.getLocalCache(),
            // A sync the user waits for (the login's) restores the user's rule backup.
            onSyncToken = { ressidId -> (locator.dependency30.value as RaltaVoRestorer).restoreWithLock(ressidId) },
        )
        15 -> PaymentSyncRepository(
            PendingPaymentRepository(locator.getAppDatabase()), locator.getRetrofit().create(PaymentApi::class.java), locator.paymentCache,
            locator.getAppLogger(), CheckSubscriptionCoroutine(locator.processingUseCase.value),
        )
        16 -> AccountRepository(locator.getAppDatabase().profileDao())
        27 -> DailyMetricStore(locator.appContext, locator.getAppDatabase().logDao(), locator.getAnalyticsManager())
        29 -> AttributionManager(
            TouchRepository(locator.getAppDatabase().attributionTouchpointDao()), UtmTracker(locator.getAnalyticsManager()), locator.getAppLogger(),
        )
        // The store's billing (a stand-in: stubs/billing) and the payment sync it hands purchases to.
        0 -> BillingRepository(StoreBilling(locator.appContext), PendingPaymentRepository(locator.getAppDatabase()), locator.paymentSyncRepository)
        else -> throw IllegalStateException("DependencyProvider slot $n has no service")
    }
}
