package app.sync

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.sync.ConfigSnapshotStore
import app.config.sync.DeviceRegistration
import app.config.sync.PaymentCache
import app.config.sync.RaltaVoRepository
import app.config.sync.RuleRepository
import app.config.sync.SubscriptionRepository
import app.model.Organization
import app.model.Profile
import app.model.Rule
import app.plan.status.SubscriptionManager
import app.raltavo.RaltaVoRestorer
import app.raltavo.RaltaVoSerializer
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.firebase.FirebaseAppMonitor
import com.melmenix.resid.android.core.session.SessionManager
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import com.melmenix.resid.android.data.local.remote.BackendStandIn
import com.melmenix.resid.android.data.local.remote.RecordingLogger
import com.melmenix.resid.android.data.local.remote.device.DeviceApi
import com.melmenix.resid.android.data.local.remote.raltavo.RaltaVoApi
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.RessidApiService
import kotlinx.coroutines.sync.Mutex
import storage.PreferenceStore

/** The sync services over an in-memory database and the backend stand-in, joined as ServiceLocator's slots join them. */
class SyncTestGraph {
    val context: Application = ApplicationProvider.getApplicationContext()
    val db = Room.inMemoryDatabaseBuilder(context, AppDatabaseNew::class.java).build()
    val retrofit by lazy { BackendStandIn.retrofit() }
    val prefs = PreferenceStore(context)
    val logger = RecordingLogger()
    val paymentCache = PaymentCache(db.profileDao())
    val subscriptionRepository = SubscriptionRepository(db.subscriptionDao(), db.userSubscriptionDao(), RuleRepository(db.ruleDao()))
    val subscriptionManager = SubscriptionManager(subscriptionRepository, ConfigSnapshotStore(db.configSnapshotDao()), logger)
    private val operationMutex = Mutex()
    val raltaVo by lazy {
        RaltaVoRepository(retrofit.create(RaltaVoApi::class.java), db, db.ruleDao(), RaltaVoSerializer(), prefs, paymentCache, logger, operationMutex)
    }
    val restorer by lazy { RaltaVoRestorer(raltaVo, RaltaVoSerializer(), subscriptionManager, prefs, logger, operationMutex) }
    val userSync by lazy {
        FirebaseApp.initializeApp(context)
        val monitor = FirebaseAppMonitor(FirebaseAnalytics.getInstance(context), FirebaseCrashlytics.getInstance())
        val analytics = AnalyticsManager(monitor)
        ProcessingUseCase(
            logger, ApiRepository(retrofit.create(RessidApiService::class.java)), db.profileDao(), analytics, paymentCache,
            DeviceRegistration(context, retrofit.create(DeviceApi::class.java), paymentCache, logger), SessionManager(monitor, analytics),
            subscriptionRepository, subscriptionManager, prefs,
        ) { restorer.restoreWithLock(it) }
    }

    suspend fun signIn(ressidId: String) = db.profileDao().insertProfile(Profile(0, "0$ressidId", "", null, "", ressidId, null, null))

    /** A rule on a bank; [advanced] gives it a schedule. */
    suspend fun addRule(name: String, advanced: Boolean = false): Rule {
        db.organizationDao().upsertAll(listOf(Organization(2, "بانک ملت", listOf("9830004848"), "Bank", true, "bank_logo_mellat", 2)))
        val rule = Rule(0, name, "علی", "09120000000", 2, "3", "", false, advanced, null, true, null, true, false)
        return rule.copy(id = db.ruleDao().insertRule(rule).toInt())
    }
}
