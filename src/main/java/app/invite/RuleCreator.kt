package app.invite

import app.model.Rule
import com.melmenix.resid.android.core.analytics.ResidEvent

class RuleCreator(
    private val editor: RuleFilterViewModel,
    private val overviewViewModel: RuleOverviewViewModel,
    private val database: () -> Unit,
    private val onRuleCreated: (Long) -> Unit
) {
    /**
     * When the rule count is over the plan limit, nothing is inserted and onRuleCreated is not
     * called.
     */
    suspend fun createRule() {
        val activeRulesCount = editor.ruleRepository.getRuleCount()
        val canAdd = overviewViewModel.subscriptionManager.isWithinLimit(activeRulesCount)

        if (canAdd) {
            // toInt throws on a non-numeric pendingRuleTitle, before any insert happens.
            val newRule = Rule(
                id = 0,
                ruleName = editor.selectedRuleName.value,
                targetUserName = editor.ruleTitle.value,
                targetUserNumber = editor.ruleDescription.value,
                organizationId = editor.pendingRuleTitle.toInt(),
                filterId = editor.pendingRuleType,
                filterUniqueValue = editor.pendingRuleDescription,
                remainShow = editor.hasPendingChange,
                hasSchedule = editor.isSearching,
                schedule = editor.selectedRuleId,
                isActive = true,
                amountLimit = editor.filterQuery.value,
                systemActive = true,
                forwardOtpMessages = editor.isDialogOpen.value
            )
            val insertedId = editor.ruleRepository.insertRule(newRule)

            if (insertedId > 0) {
                // Analytics errors are swallowed so tracking cannot block the callback.
                try {
                    editor.analyticsManager.track(ResidEvent.RuleCreated(newRule.organizationId))
                } catch (e: Throwable) {}
            }
            // Also called when insertedId is not positive, so the callback must handle that value.
            onRuleCreated(insertedId)
        }
    }
}
