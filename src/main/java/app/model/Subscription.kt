package app.model

/**
 * Prices are Long; original_price, daily_transaction_limit and number_of_rules may be null.
 */
data class Subscription(
    val id: Int,
    val name: String,
    val duration_days: Int,
    val price: Long,
    val original_price: Long?,
    val daily_transaction_limit: Int?,
    val advanced_settings_enabled: Boolean,
    val number_of_rules: Int?,
    val productId: String
)
