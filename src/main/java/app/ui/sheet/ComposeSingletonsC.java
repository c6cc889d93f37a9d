/*
 * Holds two untracked ComposableLambda singletons built once at class load: one wraps the third
 * outlined label variant, and the other wraps the alternate sized button label.
 */
package app.ui.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSingletonsC {
    public static final ComposableLambda composableLambda0;
    public static final ComposableLambda composableLambda1;

    static {

        composableLambda0 = ComposableLambdaKt.composableLambdaInstance(954089017, false, OutlinedButtonLabel.outlinedLabelThird);
        composableLambda1 = ComposableLambdaKt.composableLambdaInstance(1870703159, false, SizedButtonLabelAlt.instance);
    }
}
