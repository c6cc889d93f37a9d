package app.config.sync

import app.model.Rule
import dao.RuleDao

class RuleRepository(val ruleDao: RuleDao) {
    /** Writes [rule] over its row. [isForced] is the callers' flag; the write is the same either way. */
    suspend fun updateRule(rule: Rule, isForced: Boolean = false) = ruleDao.updateRule(rule)
}
