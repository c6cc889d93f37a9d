package app.plan.status

/** User's paid plan has expired. */
data class PaidExpiredState(val planName: String) : LoadState() {
    /**
     * Written by hand so the label reads PaidExpired rather than PaidExpiredState.
     */
    override fun toString(): String = "PaidExpired(planName=$planName)"
}
