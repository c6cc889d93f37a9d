package app.ui.sheet;

import androidx.compose.runtime.MutableState;

import app.invite.RuleEditViewModel;
import app.model.Rule;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler for one rule; the runtime type of callback must match kind.
 */
public final class ActionLambda implements Function0<Unit> {
    public final RuleEditViewModel viewModel;
    public final Rule item;
    public final Object callback;
    public final int kind;

    public ActionLambda(RuleEditViewModel viewModel, Rule item, Object callback, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 runs the callback afterwards; other kinds raise the callback flag first.
        switch (this.kind) {
            // Kind 0 needs callback to be a Function0 and any other kind needs a MutableState, or the
            // cast throws ClassCastException.
            case 0: {
                this.viewModel.selectRule(this.item);
                ((Function0<?>) this.callback).invoke();
                return Unit.INSTANCE;
            }
            default: {
                ((MutableState) this.callback).setValue(Boolean.TRUE);
                this.viewModel.selectRule(this.item);
                return Unit.INSTANCE;
            }
        }
    }
}
