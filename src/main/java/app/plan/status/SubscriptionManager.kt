package app.plan.status

import app.config.sync.ConfigSnapshotStore
import app.config.sync.SubscriptionRepository
import app.model.Rule
import app.model.UserSubscriptionEntity
import com.melmenix.resid.android.core.logging.AppLogger
import kotlinx.coroutines.flow.first
import organization.PlanTier

/**
 * Subscription gating logic.
 * Functions:
 *  - checkRuleAccess(rule, activeRuleCount) → access result
 *  - applyRules(subscriptionId, isForced) → activates/deactivates rules based on plan limit
 *  - getPlanStatus(activeRuleCount) → plan status
 *  - updateLimit(subscriptionId, endTimestamp)  (admin)
 */
class SubscriptionManager(
    private val repository: SubscriptionRepository,
    private val dailyLimitRepository: ConfigSnapshotStore,
    private val logger: AppLogger? = null
) {
    /**
     * Admin function to manually update or create a subscription period.
     */
    suspend fun updateLimit(subscriptionId: Int, endTimestamp: Long) {
        // With no matching subscription, nothing is saved and rules stay unchanged.
        val sub = repository.findSubscription(subscriptionId) ?: return
        val now = System.currentTimeMillis()
        // An end time in the past still saves a record, but marks it inactive.
        val isActive = endTimestamp > now
        
        repository.userSubscriptionDao.save(
            UserSubscriptionEntity(
                startedAt = now,
                expiresAt = endTimestamp,
                updatedAt = now,
                subscriptionId = sub.subscriptionId,
                isActive = isActive
            )
        )
        
        // Forced so rule activation follows the new period at once.
        applyRules(sub.subscriptionId, isForced = true)
    }


    /**
     * Checks if a rule can be saved with the current plan limits.
     * Considers:
     * - If the rule is currently active
     * - If the plan is paid (advanced settings enabled)
     * - If it's a "simple rule" (no schedule, no amount limit, no remain-show)
     * 
     * @param rule The rule being saved
     * @param activeRuleCount Current count of active rules in DB
     * @return [RuleAccessResult.Allowed], [RuleAccessResult.LimitReached] or [RuleAccessResult.AdvancedRequired]
     */
    suspend fun checkRuleAccess(rule: Rule, activeRuleCount: Int): RuleAccessResult {
        val activeSub = repository.getActiveUserSubscription()
        val subId = activeSub?.subscriptionId ?: 2
        val sub = repository.findSubscription(subId)

        // If the lookup returns null, the limit is 0 and any rule not already active is rejected.
        val limit = sub?.numberOfRules ?: 0
        // Rules already active skip the count check, so editing them never trips the limit.
        if (!rule.isActive && activeRuleCount >= limit) {
            return RuleAccessResult.LimitReached
        }

        val isPaid = sub != null && sub.advancedSettingsEnabled

        // --- Simple/Advanced Logic ---
        val isSimple = !rule.hasSchedule && (rule.amountLimit.isNullOrBlank()) && !rule.remainShow

        // Simple rules are allowed on any plan once the count check has passed.
        if (isSimple) return RuleAccessResult.Allowed

        return if (isPaid) RuleAccessResult.Allowed else RuleAccessResult.AdvancedRequired
    }

    suspend fun isWithinLimit(count: Int): Boolean {
        val sub = repository.getActiveUserSubscription() ?: repository.findWhiteSubscription() ?: return false
        val limit = sub.numberOfRules
        // A null limit means unlimited. Reaching the limit already fails: a count of 5 against a
        // limit of 5 gives false.
        return !(limit != null && count >= limit)
    }
    /**
     * Like isWithinLimit, but checks the daily transaction limit.
     * Returns false if no subscription is found, or if count reaches the limit.
     */
    suspend fun isWithinFreeLimit(count: Int): Boolean {
        val sub = repository.getActiveUserSubscription() ?: repository.findWhiteSubscription() ?: return false
        val limit = sub.dailyTransactionLimit
        return !(limit != null && count >= limit)
    }
    /**
     * Cleans up expired subscription data and re-applies rule activation
     * for the white subscription.
     */
    suspend fun syncSubscription() {
        // --- 1. Automatic Cleanup ---
        repository.userSubscriptionDao.cleanupExpired()
        // Cleanup runs before rules are reapplied for the white subscription.
        dailyLimitRepository.cleanUp()

        val sub = repository.findWhiteSubscription() ?: return
        applyRules(sub.subscriptionId, isForced = true)
    }

    /**
     * Returns the user's current subscription status and plan details.
     */
    suspend fun getPlanStatus(activeRuleCount: Int?): LoadState {
        val activeDbStatus = repository.userSubscriptionDao.activeSubscription.first()
        val activeSub = repository.getActiveUserSubscription()
        val now = System.currentTimeMillis()

        // Both the stored period and the subscription must exist, or the state reports WHITE as
        // free and expired.
        if (activeDbStatus == null || activeSub == null) {
             return FreeExpiredState("WHITE")
        }

        // Unknown plan names fall back to WHITE.
        val planName = PlanTier.entries.find { it.name == activeSub.name } ?: PlanTier.WHITE
        val diffMillis = activeDbStatus.expiresAt - now
        // Rounds up to whole days: 1 ms left gives 1 day and 86_400_001 ms gives 2 days, so any
        // time left counts as at least one day.
        val daysRemaining = if (diffMillis <= 0) 0L else (diffMillis + 86_399_999L) / 86_400_000L

        val pName = planName.planName

        // This must run before the expiring-soon check, because an expired period has
        // daysRemaining 0 and would otherwise fall through to later states.
        if (diffMillis <= 0) {
             return if (planName == PlanTier.FREE) FreeExpiredState(pName) else PaidExpiredState(pName)
        }

        // Expiring-soon outranks the daily-limit and rule-limit states, so a plan within 3 days of
        // expiry never reports those.
        if (daysRemaining in 1L..3L) {
            return ExpiringSoonState(pName, daysRemaining)
        }

        if (dailyLimitRepository.exists(activeDbStatus.startedAt, activeDbStatus.expiresAt)) {
            return DailyLimitReached(pName)
        }

        val dailyLimit = activeSub.numberOfRules
        if (activeRuleCount != null && dailyLimit != null && activeRuleCount >= dailyLimit) {
            return RuleLimitReached(pName)
        }

        return ActiveState(pName, daysRemaining)
    }

    /**
     * Returns whether the active subscription has advanced settings enabled;
     * false if there is no active subscription.
     */
    suspend fun isSystemActive(): Boolean {
        val sub = repository.getActiveUserSubscription() ?: return false
        return sub.advancedSettingsEnabled
    }

    /**
     * Iterates through all rules and enforces the numberOfRules limit.
     * - Only subscriptions with advanced_settings_enabled get non-trivial rules
     * - If numberOfRules is null (unlimited), all rules are activated
     * - If numberOfRules = N, first N rules are active, rest are inactive
     */
    suspend fun applyRules(subscriptionId: Int, isForced: Boolean) {
        val sub = repository.findSubscription(subscriptionId) ?: return
        val dailyLimit = sub.numberOfRules
        val isPaid = sub.advancedSettingsEnabled

        val allRules = repository.ruleRepository.ruleDao.getAllRulesSync()

        // Filter out non-trivial rules if not paid - their systemActive must be cleared
        val rulesForActivation = if (!isPaid) {
            // A positive numeric amountLimit counts as non-trivial here, while checkRuleAccess
            // treats any non-blank amountLimit as advanced; a value such as "0" passes this
            // filter.
            allRules.filter { rule ->
                val isNonTrivial = rule.hasSchedule || rule.remainShow ||
                        (rule.amountLimit?.toLongOrNull() ?: 0) > 0L
                if (isNonTrivial && rule.systemActive) {
                    // Non-paid plan: clear systemActive for non-trivial rules
                    repository.ruleRepository.updateRule(rule.copy(systemActive = false), isForced)
                    logger?.w(
                        "SubscriptionManager",
                        "Rule ${rule.id} (org=${rule.organizationId}) system_active set to false: plan lacks advanced_settings_enabled"
                    )
                }
                // Non-trivial rules are left out of the candidates, so they take no slot in the
                // limit and are never switched on for an unpaid plan.
                !isNonTrivial // exclude non-trivial rules from activation candidates
            }
        } else {
            allRules
        }

        // Apply numberOfRules limit: first N rules active, rest inactive
        if (dailyLimit != null) {
            // Slots follow the order from getAllRulesSync; with a limit of 3, indices 0 to 2 are
            // active. Only rules whose flag changes are written.
            rulesForActivation.forEachIndexed { index, rule ->
                val shouldBeActive = index < dailyLimit
                if (rule.systemActive != shouldBeActive) {
                    repository.ruleRepository.updateRule(
                        rule.copy(systemActive = shouldBeActive),
                        isForced
                    )
                }
            }
        } else {
            // Unlimited: ensure all rules are active
            rulesForActivation.forEach { rule ->
                if (!rule.systemActive) {
                    repository.ruleRepository.updateRule(rule.copy(systemActive = true), isForced)
                }
            }
        }
    }

    /**
     * Re-applies rule activation for the active (or else the white) subscription without forcing.
     */
    suspend fun refreshUsage() {
        val sub = repository.getActiveUserSubscription() ?: repository.findWhiteSubscription() ?: return
        applyRules(sub.subscriptionId, isForced = false)
    }

    suspend fun refreshSubscriptionFlow() {
        // With no active record there is nothing to check or save.
        val activeDbStatus = repository.userSubscriptionDao.activeSubscription.first() ?: return
        val now = System.currentTimeMillis()
        
        // 1. Time Drift Detection (> 5 mins)
        // System time is more than 5 minutes before the last recorded update
        if (now + 300_000L < activeDbStatus.updatedAt) {
            syncSubscription()
            return
        }
        
        // 2. Detection: Naturally Expired
        // System time has passed the subscription expiration threshold.
        if (now > activeDbStatus.expiresAt) {
            syncSubscription()
            return
        }
        
        // 3. Record the current time as the last update
        repository.userSubscriptionDao.save(
            activeDbStatus.copy(
                updatedAt = now
            )
        )
    }
}
