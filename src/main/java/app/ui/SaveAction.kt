package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.flow.AddRuleFlowConfig
import app.invite.InviteViewModel
import app.invite.RuleCreator
import app.invite.RuleFilterViewModel
import app.invite.RuleOverviewViewModel
import app.navigation.NameResolver
import app.navigation.NavigationCallbacks
import kotlinx.coroutines.launch

/**
 * The wizard's two saves. After the schedule (kind 0) it goes on to the step after the current
 * one. On the summary (kind 1) it creates the rule: RuleCreator inserts it within the plan's limit,
 * and ScreenActionLambda variant 1 then shows the success dialog and sends the test SMS.
 */
class SaveAction private constructor(
    private val kind: Int,
    private val editor: RuleFilterViewModel,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : () -> Unit {
    constructor(
        viewModel: InviteViewModel,
        editor: RuleFilterViewModel,
        selection: NameResolver,
        navigator: NavigationCallbacks,
        flowConfig: AddRuleFlowConfig,
    ) : this(0, editor, viewModel, selection, navigator, flowConfig)

    constructor(
        editor: RuleFilterViewModel,
        ruleSaver: RuleOverviewViewModel,
        context: Context,
        showSuccess: MutableState<Boolean>,
        sendSms: MutableState<Boolean>,
    ) : this(1, editor, ruleSaver, context, showSuccess, sendSms)

    override fun invoke() {
        if (kind == 0) {
            val navigator = third as NavigationCallbacks
            val next = (fourth as AddRuleFlowConfig).nextStep((second as NameResolver).step)
            if (next != null) navigator.navigate(next)
        } else {
            val onCreated = ScreenActionLambda(second, editor, third, fourth, 1)
            val creator = RuleCreator(editor, first as RuleOverviewViewModel, {}) { onCreated(it) }
            editor.viewModelScope.launch { creator.createRule() }
        }
    }
}
