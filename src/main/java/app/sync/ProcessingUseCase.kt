package app.sync

import androidx.core.content.edit
import app.auth.otp.Draft
import app.config.sync.DeviceRegistration
import app.config.sync.PaymentCache
import app.config.sync.SubscriptionRepository
import app.plan.status.SubscriptionManager
import app.billing.db.ProfileDao
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.core.session.SessionManager
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.UserResponse
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import storage.PreferenceStore

/** The login's name for the user sync. */
typealias UserRepository = ProcessingUseCase

/**
 * The user sync (UserSyncTask) of the signed-in user, with what it works through. [onSyncToken]
 * gets the user's ressidId after a sync that asked for it.
 */
class ProcessingUseCase(
    val logger: AppLogger,
    val apiRepository: ApiRepository,
    val userDao: ProfileDao,
    val analytics: AnalyticsManager,
    val paymentCache: PaymentCache,
    val deviceRegistration: DeviceRegistration,
    val loginListener: SessionManager,
    val subscriptionRepository: SubscriptionRepository,
    val subscriptionManager: SubscriptionManager,
    val preferences: PreferenceStore,
    val onSyncToken: suspend (String) -> Unit,
) {
    /**
     * Keeps the signed-in user's name and phone number (the login's Draft) in the settings, where
     * LoginViewModel looks at start for a login made on this phone.
     */
    fun update(draft: Draft) = preferences.sharedPrefs.edit { putString("user_name", draft.name).putString("user_phone", draft.phoneNumber) }

    /** Syncs the user of the stored profile; [showUI] (a sync the user waits for) also runs onSyncToken. */
    suspend fun syncUser(showUI: Boolean): SyncResult {
        val ressidId = paymentCache.currentProfile()?.ressidId ?: return SyncResult.Error("No signed-in user")
        return UserSyncTask(ressidId, this, showUI)()
    }

    suspend fun run(force: Boolean): SyncResult = syncUser(force)

    /** After a payment (or a free trial's start): the user's sync, which takes the backend's new plan over. */
    suspend fun process(isFreeTrial: Boolean): SyncResult {
        logger.i("ProcessingUseCase", if (isFreeTrial) "Free trial: syncing the user's plan" else "Payment: syncing the user's plan")
        return syncUser(showUI = false)
    }

    companion object {
        /**
         * Takes the backend's subscription of [user] over: its plan (current_subscription, a plan's
         * name or product id) until its expiration_date. A period already over leaves the user on
         * the plan every user falls back to.
         */
        suspend fun completeLogin(manager: ProcessingUseCase, user: UserResponse) {
            val plan = manager.subscriptionRepository.findSubscription(user.current_subscription)
            if (plan == null) {
                manager.logger.w("UserSyncManager", "Unknown subscription ${user.current_subscription}")
                return
            }
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val expiresAt = format.parse(user.expiration_date)!!.time
            if (expiresAt > System.currentTimeMillis()) {
                manager.subscriptionManager.updateLimit(plan.subscriptionId, expiresAt)
            } else {
                manager.subscriptionManager.syncSubscription()
            }
        }
    }
}
