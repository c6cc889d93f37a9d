/*
 * Holds two untracked ComposableLambda singletons, one wrapping an alternate outlined label and
 * one wrapping a sized button label, both built once at class load under fixed keys.
 */
package app.ui.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSingletonsB {
    public static final ComposableLambda composableLambda0;
    public static final ComposableLambda composableLambda1;

    static {

        composableLambda0 = ComposableLambdaKt.composableLambdaInstance(777036429, false, OutlinedButtonLabel.outlinedLabelAlt);
        composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-341114485, false, SizedButtonLabelCopy.instance);
    }
}
