/*
 * Holds one shared, untracked composable lambda wrapping IconComposable.INSTANCE, created once
 * under a fixed key.
 */
package app.navbar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IconLambdaHolder {
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1878612684, false, IconComposable.INSTANCE);
}
