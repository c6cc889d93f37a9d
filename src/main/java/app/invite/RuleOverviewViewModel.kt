package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.sync.ConfigSnapshotStore
import app.config.sync.RuleRepository
import app.config.sync.SubscriptionRepository
import app.plan.status.FreeExpiredState
import app.plan.status.SubscriptionManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * overviewState recomputes whenever the subscription, quota result or rule count changes, but only
 * the rule count feeds getPlanStatus; the other two only trigger it.
 */
class RuleOverviewViewModel(
    private val repository: SubscriptionRepository,
    dailyLimitRep: ConfigSnapshotStore,
    ruleRepository: RuleRepository,
) : ViewModel() {

    /**
     * Each overview ViewModel builds its own SubscriptionManager over the same repository and
     * store.
     */
    val subscriptionManager = SubscriptionManager(repository, dailyLimitRep, null)

    // فلوهای استاتیک
    private val rulesFlow = ruleRepository.ruleCountFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
    /**
     * Upstream stops 5 seconds after the last collector leaves, so a quick configuration change
     * keeps it running.
     */
    val subscriptionsState = repository.subscriptionsFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // اشتراک کاربر
    private val userSubscriptionShared = repository.userSubscriptionDao.activeSubscription.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // فلوی اصلی داده ها
    private val _ruleData = userSubscriptionShared.mapLatest { config ->
        if (config == null) null else repository.isQuotaAvailable(config.subscriptionId)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * No subscription maps to 0L.
     */
    private val expiryTime = userSubscriptionShared
        .map { config -> config?.expiresAt ?: 0L }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    // وضعیت اشتراک کاربر
    val isSubscribedFlow = userSubscriptionShared
        .mapLatest {
            // The result comes from the manager, not the emitted subscription; mapLatest cancels a
            // pending check when a newer emission arrives.
            subscriptionManager.isSystemActive()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    // فلوهای استاتیک را به یک فلوی واحد تبدیل می‌کنیم
    val overviewState = combine(
        userSubscriptionShared, // فلو اشتراک
        _ruleData, // داده طرح
        rulesFlow // فلو تعداد قوانین
    ) { subscription, ruleData, rulesCount ->
        subscriptionManager.getPlanStatus(rulesCount) // وضعیت طرح
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = FreeExpiredState("\u0631\u0627\u06cc\u06af\u0627\u0646") // مقدار اولیه
    )
}
