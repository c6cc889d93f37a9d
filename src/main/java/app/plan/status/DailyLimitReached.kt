package app.plan.status

/** Daily limit reached. */
data class DailyLimitReached(val planName: String) : LoadState()
