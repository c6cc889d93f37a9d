/*
 * Holds one shared, untracked composable lambda, built once from ButtonLabelContent.RETRY under a
 * fixed key.
 */
package app.navbar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextLambdaHolder {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1452032182, false, ButtonLabelContent.RETRY);
}
