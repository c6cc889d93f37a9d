package organization

/**
 * The plans by the names the subscriptions table gives them, with the name the status card shows.
 * The plan picker labels by position: WHITE first, the three gold plans, the three platinum plans.
 */
enum class PlanTier(val planName: String) {
    WHITE("سفید"),
    GOLD1("طلایی"),
    GOLD3("طلایی"),
    GOLD12("طلایی"),
    PLATINUM1("پلاتینیوم"),
    PLATINUM3("پلاتینیوم"),
    PLATINUM12("پلاتینیوم"),
    FREE("رایگان"),
}
