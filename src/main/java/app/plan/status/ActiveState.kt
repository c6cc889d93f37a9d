package app.plan.status

/** User has an active plan. */
data class ActiveState(
    val planName: String,
    val remainingDays: Long
) : LoadState() {
    /**
     * Written by hand so the label reads Active rather than ActiveState.
     */
    override fun toString(): String = "Active(planName=$planName, remainingDays=$remainingDays)"
}
