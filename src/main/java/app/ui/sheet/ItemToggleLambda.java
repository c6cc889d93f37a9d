/*
 * Turns a checked-state change for one Rule into a ToggleRuleContinuation that runs in the
 * RuleEditViewModel's viewModelScope. The change is acted on only when the rule's
 * getSystemActive() is true; otherwise it is dropped silently.
 */
package app.ui.sheet;

import androidx.lifecycle.ViewModelKt;

import app.invite.RuleEditViewModel;
import app.invite.ToggleRuleContinuation;
import app.model.Rule;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ItemToggleLambda implements Function1<Boolean, Unit> {
    public final RuleEditViewModel viewModel;
    public final Rule item;

    public ItemToggleLambda(Rule rule, RuleEditViewModel ruleEditViewModel) {
        super();
        this.item = rule;
        this.viewModel = ruleEditViewModel;
    }

    @Override
    public final Unit invoke(Boolean checkedArg) {
        // Unboxing throws NullPointerException if a null Boolean is passed in.
        boolean checked = checkedArg.booleanValue();
        Rule rule = this.item;
        if (rule.getSystemActive()) {
            RuleEditViewModel ruleEditViewModel = this.viewModel;
            ToggleRuleContinuation toggle = new ToggleRuleContinuation(checked, ruleEditViewModel, rule);
            // Launch returns at once, so the toggle runs after invoke has returned and is
            // cancelled along with viewModelScope when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(ruleEditViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> toggle.invoke(continuation));
        }

        // Unit comes back on both paths, so callers cannot tell whether a toggle was started.
        return Unit.INSTANCE;
    }
}
