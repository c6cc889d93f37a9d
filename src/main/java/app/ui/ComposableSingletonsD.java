/*
 * Holds one static ComposableLambda around ButtonLabelContent2.INSTANCE, built once at class load
 * so every use shares it.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsD {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(2027511808, false, ButtonLabelContent2.INSTANCE);
}
