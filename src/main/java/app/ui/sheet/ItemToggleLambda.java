package app.ui.sheet;

import androidx.lifecycle.b0_2;

import app.coroutines.internal.CoroutineLauncher;
import app.invite.RuleEditViewModel;
import app.invite.ToggleRuleContinuation;
import app.model.Rule;

public final class ItemToggleLambda implements j4.c_2 {
    public final RuleEditViewModel viewModel;
    public final Rule item;

    public ItemToggleLambda(Rule rule, RuleEditViewModel ruleEditViewModel) {
        super();
        this.item = rule;
        this.viewModel = ruleEditViewModel;
    }

    @Override
    public final Object invoke(Object checkedArg) {
        // checkedArg must be a non-null Boolean, or unboxing throws.
        boolean checked = ((Boolean)checkedArg).booleanValue();
        Rule rule = this.item;
        // For a rule that is not systemActive, the new checked value is dropped and nothing is
        // launched.
        if (rule.systemActive) {
            RuleEditViewModel ruleEditViewModel = this.viewModel;
            CoroutineLauncher.B(b0_2.h(ruleEditViewModel), null, null, new ToggleRuleContinuation(checked, ruleEditViewModel, rule, null), 3);
        }

        return V3.G_2.a;
    }
}
