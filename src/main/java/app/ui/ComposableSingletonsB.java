/*
 * Holds one static ComposableLambda around ButtonLabelContent.INSTANCE, built once at class load
 * so every use shares it.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsB {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1470759834, false, ButtonLabelContent.INSTANCE);
}
