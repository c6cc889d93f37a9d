package app.config.sync

import app.model.Rule
import dao.RuleDao

class RuleRepository(val ruleDao: RuleDao) {
    /** Writes [rule] over its row. [isForced] is the callers' flag; the write is the same either way. */
    suspend fun updateRule(rule: Rule, isForced: Boolean = false) = ruleDao.updateRule(rule)
    val rulesFlow = ruleDao.observeRules()
    val ruleCountFlow = ruleDao.observeActiveRuleCount()
    suspend fun getActiveRules() = ruleDao.getActiveRules()
    suspend fun deleteRule(rule: Rule) = ruleDao.deleteRule(rule)
    suspend fun hasAnyRule() = ruleDao.getAllRules().isNotEmpty()
    suspend fun getRuleCount() = ruleDao.getActiveRuleCount()
    suspend fun insertRule(rule: Rule) = ruleDao.insertRule(rule)
}
