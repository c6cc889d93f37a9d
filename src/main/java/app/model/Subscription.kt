/*
 * Room entity for the subscriptions table, one row per plan. Several properties map to snake_case
 * column names, and the nullable original price, daily transaction limit and rule count may be
 * absent for a plan.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "subscriptions")
data class Subscription(
    @PrimaryKey @ColumnInfo(name = "id") val subscriptionId: Int,
    val name: String,
    @ColumnInfo(name = "duration_days") val durationDays: Int,
    val price: Long,
    @ColumnInfo(name = "original_price") val originalPrice: Long?,
    @ColumnInfo(name = "daily_transaction_limit") val dailyTransactionLimit: Int?,
    @ColumnInfo(name = "advanced_settings_enabled") val advancedSettingsEnabled: Boolean,
    @ColumnInfo(name = "number_of_rules") val numberOfRules: Int?,
    val productId: String
)
