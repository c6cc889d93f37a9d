/*
 * Composable callback that, depending on kind, renders a confirm dialog, a file-logger section or
 * a phone-only icon button, and it reads its two untyped fields as different types for each kind.
 * Each branch first runs the Compose skip check: when the changed flags masked with 11 equal 2 and
 * the composer allows skipping, it skips the group instead of emitting anything. The dialog and
 * logger branches remember their dismiss action inside a replace group, so one action object
 * survives across recompositions.
 */
package app.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.affiliate.SheetStateSetter;
import app.navbar.IconLambdaHolder;
import app.navbar.InputTypeHolder;
import app.screens.ConfirmDialogKt;

import com.melmenix.resid.android.core.logging.FileLogger;

import functions.ComposableAction;
import lang.Unit;
import logging.FileLoggerSectionKt;

public final class ComposeLambdaInvoker implements functions.Function2 {
    /**
     * Its type depends on kind: a String message for 0, a FileLogger for 1 and an InputTypeHolder
     * otherwise; a mismatch fails with ClassCastException when invoked.
     */
    public final Object first;
    /**
     * A MutableState for kinds 0 and 1, and an ActionCallback for any other kind.
     */
    public final Object second;
    public final int kind;

    public ComposeLambdaInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(948680528);
                    Object rememberedValue = composer.rememberedValue();
                    // Only a composition that finds the empty sentinel creates the setter; later
                    // ones reuse the stored one, which keeps the MutableState it captured first.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateSetter((MutableState) this.second, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ComposableAction onDismiss = (ComposableAction) rememberedValue;
                    composer.endReplaceGroup();
                    ConfirmDialogKt.ConfirmDialog((String) this.first, onDismiss, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(-1804130398);
                    Object rememberedValue = composer.rememberedValue();
                    // Same remember pattern as case 0: the SheetStateSetter is created once and
                    // reused on later recompositions.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SheetStateSetter((MutableState) this.second, 14);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ComposableAction onDismiss = (ComposableAction) rememberedValue;
                    composer.endReplaceGroup();
                    FileLoggerSectionKt.FileLoggerSection((FileLogger) this.first, onDismiss, composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // For any other input type nothing is emitted, although the group is not
                    // skipped.
                    if (((InputTypeHolder) this.first) == InputTypeHolder.PHONE) {
                        IconButtonKt.IconButton((ActionCallback) this.second, null, false, null, null, null, IconLambdaHolder.lambda, composer, 1572864, 62);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
