/*
 * Holds one static ComposableLambda around ContinueButtonText.INSTANCE, built once at class load
 * so every use shares it.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsF {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(381620124, false, ContinueButtonText.INSTANCE);
}
