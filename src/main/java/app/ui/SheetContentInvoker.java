/*
 * Composable callback for a role screen. On every composition that is not skipped, it first shows
 * a white modal bottom sheet when the selected user role is not NONE, then always lays out
 * RoleScaffold with the current view state. The sheet and scaffold share the sheetUserRole state:
 * the sheet's dismiss action, its content and the scaffold's role action all receive it, and the
 * role action also gets the coroutine scope and sheet state. Remembered values are created only
 * when their slot is empty, so the dismiss and state-change callbacks keep one instance across
 * recompositions.
 */
package app.ui;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.coroutines.internal.CoroutineScope;

import functions.ComposableAction;
import functions.Function1;
import lang.Unit;

public final class SheetContentInvoker implements functions.Function2 {
    public final SheetState sheetState;
    public final ScreenActionLambda viewModel;
    public final MutableState sheetUserRole;
    public final MutableState viewState;
    public final CoroutineScope scope;

    public SheetContentInvoker(SheetState sheetState, ScreenActionLambda viewModel, MutableState sheetUserRole, MutableState viewState, CoroutineScope scope) {
        this.sheetState = sheetState;
        this.viewModel = viewModel;
        this.sheetUserRole = sheetUserRole;
        this.viewState = viewState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            // The outer replace group wraps the conditional sheet, so the groups that follow line
            // up whether or not the sheet was emitted.
            composer.startReplaceGroup(248708146);
            if ((UserRole) this.sheetUserRole.getValue() != UserRole.NONE) {
                long sheetColor = Color.Companion.getWhite_0d7_KjU();
                composer.startReplaceGroup(248712744);
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    // The dismiss action is remembered, so recompositions reuse the setter bound
                    // to sheetUserRole.
                    rememberedValue = new StateSetter(this.sheetUserRole, 11);
                    composer.updateRememberedValue(rememberedValue);
                }
                ComposableAction dismissAction = (ComposableAction) rememberedValue;
                composer.endReplaceGroup();
                ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(-1511141883, true, new BottomSheetContent(this.sheetUserRole), composer, 54);
                ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(dismissAction, null, this.sheetState, 0.0f, false, null, sheetColor, 0L, 0.0f, 0L, null, null, null, lambda, composer, 1572870, 3072, 8122);
            }
            composer.endReplaceGroup();
            ScaffoldUiState value = (ScaffoldUiState) this.viewState.getValue();
            composer.startReplaceGroup(248727467);
            Object rememberedState = composer.rememberedValue();
            if (rememberedState == Composer.Companion.getEmpty()) {
                // Remembered like the dismiss action; it is handed to RoleScaffold as the callback
                // for state changes.
                rememberedState = new DialogStateLambda(this.viewState, 3);
                composer.updateRememberedValue(rememberedState);
            }
            Function1 onStateChange = (Function1) rememberedState;
            composer.endReplaceGroup();
            // Built anew on every composition, unlike the remembered callbacks above, so
            // RoleScaffold receives a fresh object each time.
            MultiActionLambda2 roleAction = new MultiActionLambda2(this.scope, this.sheetUserRole, this.sheetState, 1);
            RoleScreens.RoleScaffold(value, onStateChange, this.viewModel, roleAction, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
