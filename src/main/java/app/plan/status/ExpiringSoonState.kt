/*
 * A LoadState holding the plan name and days remaining before expiry.
 */
package app.plan.status

/** User's plan expires soon. */
data class ExpiringSoonState(
    val planName: String,
    val remainingDays: Long
) : LoadState() {
    override fun toString(): String = "ExpiringSoon(planName=$planName, remainingDays=$remainingDays)"
}
