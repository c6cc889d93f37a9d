/*
 * Composable callback that re-invokes one of two RoleScreens composables with the stored
 * ScreenActionLambda. Kind 0 calls RoleBottomSheet, and any other kind calls ItemList. Instead of
 * the flags it is called with, it forwards its own stored changed flags, with the lowest bit set
 * and passed through updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import lang.Unit;

public final class ComposeContentInvoker implements functions.Function2 {
    public final int kind;
    public final ScreenActionLambda viewModel;
    public final int changed;

    public ComposeContentInvoker(ScreenActionLambda screenActionLambda, int changed, int kind) {
        this.kind = kind;
        this.viewModel = screenActionLambda;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                RoleScreens.RoleBottomSheet(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                RoleScreens.ItemList(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
