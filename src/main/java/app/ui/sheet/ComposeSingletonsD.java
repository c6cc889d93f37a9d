/*
 * Builds two untracked ComposableLambda singletons at class load, one wrapping centred item text
 * and one wrapping a white button label, each under its own fixed Compose key.
 */
package app.ui.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSingletonsD {
    public static final ComposableLambda composableLambda0;
    public static final ComposableLambda composableLambda1;

    static {

        composableLambda0 = ComposableLambdaKt.composableLambdaInstance(-1527625237, false, CenteredItemText.instance);
        composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1868953429, false, WhiteButtonLabel.instance);
    }
}
