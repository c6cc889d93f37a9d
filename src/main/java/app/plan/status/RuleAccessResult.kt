package app.plan.status

/** SubscriptionManager.checkRuleAccess's answer for a rule about to be saved or switched on. */
sealed class RuleAccessResult {
    data object Allowed : RuleAccessResult()

    /** The plan's rule count is used up. */
    data object LimitReached : RuleAccessResult()

    /** The rule uses schedule, amount limit or balance display, which the plan lacks. */
    data object AdvancedRequired : RuleAccessResult()
}
