/*
 * Switches a rule on or off for RuleEditViewModel. Turning off always saves the rule as inactive
 * and tracks the change; turning on first counts the active rules and asks the subscription
 * manager whether one more is allowed. Allowed saves and tracks; a limit or an advanced-feature
 * block only logs, tracks where relevant, and emits a message on ruleFlow without saving.
 */
package app.invite

import app.model.Rule
import app.plan.status.RuleAccessResult
import com.melmenix.resid.android.core.analytics.ResidEvent

class ToggleRuleContinuation(

    val enabled: Boolean,
    val viewModel: RuleEditViewModel,
    val rule: Rule

) {

    suspend operator fun invoke() {

        val ruleId = rule.id

        // Deactivation needs no plan check, so it is never blocked.
        if (!enabled) {

            viewModel.ruleRepository.updateRule(
                rule.copy(
                    isActive = false
                ),
                true
            )

            viewModel.analyticsManager.track(
                ResidEvent.RuleToggled(
                    ruleId = ruleId,
                    enabled = false
                )
            )

            return
        }

        // Filters again on isActive, so the count includes only rules whose flag is set even if
        // getActiveRules returns others; with none active it is 0.
        val activeRules =
            viewModel.ruleRepository
                .getActiveRules()
                .count { it.isActive }

        when (
            viewModel.subscriptionManager.checkRuleAccess(
                rule,
                activeRules
            )
        ) {

            RuleAccessResult.Allowed -> {

                viewModel.ruleRepository.updateRule(
                    rule.copy(
                        isActive = true
                    ),
                    true
                )

                viewModel.analyticsManager.track(
                    ResidEvent.RuleToggled(
                        ruleId = ruleId,
                        enabled = true
                    )
                )
            }

            RuleAccessResult.LimitReached -> {

                viewModel.logger.w(
                    "RuleManageViewModel",
                    "Rule limit reached, cannot activate rule id=$ruleId"
                )

                viewModel.analyticsManager.track(
                    ResidEvent.RuleLimitReached
                )

                viewModel.ruleFlow.emit(
                    "برای فعال‌سازی رول جدید، پلن را ارتقا دهید یا یکی از رول‌های فعال را غیرفعال کنید."
                )
            }

            RuleAccessResult.AdvancedRequired -> {

                viewModel.logger.w(
                    "RuleManageViewModel",
                    "Advanced feature required for rule id=$ruleId"
                )

                // No analytics event is tracked for this case, unlike LimitReached.
                viewModel.ruleFlow.emit(
                    "این رول دارای تنظیمات پیشرفته است و در پلن فعلی شما در دسترس نیست."
                )
            }
        }
    }

}
