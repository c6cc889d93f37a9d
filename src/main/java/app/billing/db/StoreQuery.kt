/*
 * Runs one of five jobs chosen by mode, all built around the single nullable string productId.
 * Modes 0 and 2 read one row through a SQLiteConnection and map it to a BankItem or a
 * Subscription, or return null when nothing matches. Mode 1 writes productId into the profile row,
 * mode 3 executes productId as raw SQL on a SupportSQLiteDatabase, and both return Unit. Any other
 * mode treats the argument as a String and picks or joins it with productId. Statements are closed
 * in finally blocks, so a failed read still releases them.
 */
package app.billing.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bank.BankItem
import app.model.Subscription

class StoreQuery(
    val productId: String?,
    // Selects the work done by invoke: 0 to 3 use the database, anything else merges text.
    val mode: Int
): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // ORDER BY id with LIMIT 1 returns the lowest-id organization of the kind, and
                // columns are read by position in the order the SELECT lists them.
                val statement = (p1 as SQLiteConnection).prepare("\n    SELECT id, name, icon_name, has_unique_id_in_sms\n    FROM organizations\n    WHERE kind = ?\n    ORDER BY id ASC\n    LIMIT 1\n")
                try {
                    // A null productId binds SQL NULL, and kind = NULL is never true in SQL, so no
                    // row comes back and the result is null.
                    if (productId == null) statement.bindNull(1) else statement.bindText(1, productId)
                    return if (statement.step()) {
                        // icon_name may be NULL and maps to null, and any nonzero
                        // has_unique_id_in_sms maps to true.
                        val result = BankItem(
                            id = statement.getLong(index = 0).toInt(),
                            name = statement.getText(index = 1),
                            iconName = if (statement.isNull(index = 2)) null else statement.getText(index = 2),
                            hasUniqueIdInSms = statement.getLong(index = 3).toInt() != 0
                        )
                        result
                    } else null
                } finally {
                    statement.close()
                }
            }
            1 -> {
                // Only the profile row with id 0 is changed; if that row does not exist the update
                // affects nothing and raises no error.
                val statement = (p1 as SQLiteConnection).prepare("UPDATE profile SET usedAffiliateCode = ? WHERE id = 0")
                try {
                    if (productId == null) statement.bindNull(1) else statement.bindText(1, productId)
                    // Stepping once runs the update; its return value is not needed.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            2 -> {
                val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM subscriptions WHERE productId = ?")
                try {
                    if (productId == null) statement.bindNull(1) else statement.bindText(1, productId)
                    // The query selects every column, so each index is found by name and a missing
                    // column throws.
                    val idIdx = getColumnIndexOrThrow(stmt = statement, name = "id")
                    val nameIdx = getColumnIndexOrThrow(stmt = statement, name = "name")
                    val durationDaysIdx = getColumnIndexOrThrow(stmt = statement, name = "duration_days")
                    val priceIdx = getColumnIndexOrThrow(stmt = statement, name = "price")
                    val originalPriceIdx = getColumnIndexOrThrow(stmt = statement, name = "original_price")
                    val dailyTransactionLimitIdx = getColumnIndexOrThrow(stmt = statement, name = "daily_transaction_limit")
                    val advancedSettingsEnabledIdx = getColumnIndexOrThrow(stmt = statement, name = "advanced_settings_enabled")
                    val numberOfRulesIdx = getColumnIndexOrThrow(stmt = statement, name = "number_of_rules")
                    val productIdIdx = getColumnIndexOrThrow(stmt = statement, name = "productId")
                    // Only the first matching row is mapped, even if several subscriptions share
                    // the productId.
                    return if (statement.step()) {
                        // original_price, daily_transaction_limit and number_of_rules are checked
                        // with isNull first, so SQL NULL becomes Kotlin null instead of 0.
                        val result = Subscription(
                            subscriptionId = statement.getLong(index = idIdx).toInt(),
                            name = statement.getText(index = nameIdx),
                            durationDays = statement.getLong(index = durationDaysIdx).toInt(),
                            price = statement.getLong(index = priceIdx),
                            originalPrice = if (statement.isNull(index = originalPriceIdx)) null else statement.getLong(index = originalPriceIdx),
                            dailyTransactionLimit = if (statement.isNull(index = dailyTransactionLimitIdx)) null else statement.getLong(index = dailyTransactionLimitIdx).toInt(),
                            advancedSettingsEnabled = statement.getLong(index = advancedSettingsEnabledIdx).toInt() != 0,
                            numberOfRules = if (statement.isNull(index = numberOfRulesIdx)) null else statement.getLong(index = numberOfRulesIdx).toInt(),
                            productId = statement.getText(index = productIdIdx)
                        )
                        result
                    } else null
                } finally {
                    statement.close()
                }
            }
            // Here productId is the SQL text itself and the argument must be a
            // SupportSQLiteDatabase; a null productId throws NullPointerException at the !!
            // assertion.
            3 -> {
                (p1 as SupportSQLiteDatabase).execSQL(productId!!)
                return Unit
            }
            else -> {
                val newString = p1 as String
                // For non-blank input the longer string wins and ties go to the input: with
                // productId "abc", "abcd" returns "abcd", "xyz" returns "xyz", and "ab" returns
                // "abc".
                if (newString.isNotBlank()) {
                    return newString.takeIf {
                        // A null productId throws NullPointerException here whenever the input is
                        // not blank.
                        newString.length >= productId!!.length
                    } ?: productId
                }
                // Blank input is appended: "abc" with "  " gives "abc  ", and a null productId is
                // rendered by Kotlin's string concatenation as "null".
                return productId + newString
            }
        }
    }
}
