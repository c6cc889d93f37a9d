package app.plan.status

/** Rule limit reached. */
data class RuleLimitReached(val planName: String) : LoadState()
