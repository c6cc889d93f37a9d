package app.config.sync

import app.billing.db.SubscriptionDaoHolder
import app.billing.db.UserSubscriptionDaoHolder
import app.model.Subscription
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import organization.PlanTier

/** The plans, the user's subscription period and the rules whose activation the plan decides. */
class SubscriptionRepository(
    private val subscriptionDao: SubscriptionDaoHolder,
    val userSubscriptionDao: UserSubscriptionDaoHolder,
    val ruleRepository: RuleRepository,
) {
    /** The plan with this id. */
    suspend fun findSubscription(subscriptionId: Int): Subscription? =
        subscriptionDao.getAll().find { it.subscriptionId == subscriptionId }

    /** The plan with this name or product id. */
    suspend fun findSubscription(nameOrProductId: String): Subscription? =
        subscriptionDao.getAll().find { it.name == nameOrProductId || it.productId == nameOrProductId }

    /** The plan of the active subscription period, expired or not; null when there is none. */
    suspend fun getActiveUserSubscription(): Subscription? =
        userSubscriptionDao.activeSubscription.first()?.let { findSubscription(it.subscriptionId) }

    /** The plan every user falls back to. */
    suspend fun findWhiteSubscription(): Subscription? = findSubscription(PlanTier.WHITE.name)
    val subscriptionsFlow = flow { emit(subscriptionDao.getAll()) }
    /** Whether the plan (the given one, else the active one, else the white one) has room for one more rule. */
    suspend fun isQuotaAvailable(subscriptionId: Int? = null): Boolean =
        (subscriptionId?.let { findSubscription(it) } ?: getActiveUserSubscription() ?: findWhiteSubscription())
            ?.numberOfRules.let { limit -> limit == null || ruleRepository.ruleDao.getAllRules().size < limit }
}
