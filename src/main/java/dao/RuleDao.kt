package dao

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.billing.db.PurchaseActionLambda
import app.model.Rule
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import kotlinx.coroutines.flow.Flow

// Reads run the RuleQueries bodies; writes go through the rule adapters that PendingPaymentDao holds.
@Suppress("UNCHECKED_CAST")
class RuleDao(val database: AppDatabaseNew) {
    suspend fun getAllRulesSync(): List<Rule> = performSuspending(database, true, false, RuleQueries(19)) as List<Rule>

    suspend fun getAllRules(): List<Rule> = performSuspending(database, true, false, RuleQueries(20)) as List<Rule>

    suspend fun getSystemActiveRules(): List<Rule> = performSuspending(database, true, false, RuleQueries(21)) as List<Rule>

    suspend fun deleteAll() {
        performSuspending(database, false, true, RuleQueries(22))
    }

    suspend fun getActiveRules(): List<Rule> = performSuspending(database, true, false, RuleQueries(23)) as List<Rule>

    suspend fun getActiveRuleCount(): Int = performSuspending(database, true, false, RuleQueries(24)) as Int? ?: 0

    fun observeRules(): Flow<List<Rule>> = createFlow(database, false, arrayOf("rules"), RuleQueries(25)) as Flow<List<Rule>>

    fun observeActiveRuleCount(): Flow<Int?> = createFlow(database, false, arrayOf("rules"), RuleQueries(26)) as Flow<Int?>

    suspend fun insertRule(rule: Rule): Long =
        performSuspending(database, false, true, PurchaseActionLambda(database.pendingPaymentDao(), rule, 0)) as Long

    suspend fun updateRule(rule: Rule) {
        performSuspending(database, false, true, PurchaseActionLambda(database.pendingPaymentDao(), rule, 1))
    }

    suspend fun deleteRule(rule: Rule) {
        performSuspending(database, false, true, PurchaseActionLambda(database.pendingPaymentDao(), rule, 2))
    }
}
