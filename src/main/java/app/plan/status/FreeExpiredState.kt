package app.plan.status

/** User's free plan has expired. */
data class FreeExpiredState(val planName: String) : LoadState() {
    /**
     * Written by hand so the label reads FreeExpired rather than FreeExpiredState.
     */
    override fun toString(): String = "FreeExpired(planName=$planName)"
}
