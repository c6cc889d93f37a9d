/*
 * Holds one static ComposableLambda around ButtonLabelContent3.INSTANCE, built once at class load
 * so every use shares it.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsH {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(48301513, false, ButtonLabelContent3.INSTANCE);
}
