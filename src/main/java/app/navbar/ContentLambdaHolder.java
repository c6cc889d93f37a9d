/*
 * Holds one shared, untracked composable lambda, built once from ButtonLabelContent.RENEW under a
 * fixed key.
 */
package app.navbar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentLambdaHolder {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1802660172, false, ButtonLabelContent.RENEW);
}
