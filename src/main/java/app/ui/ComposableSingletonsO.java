/*
 * Holds one static ComposableLambda around RightAlignedButtonLabelContent.INSTANCE, built once at
 * class load so every use shares the same object.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsO {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(784244649, false, RightAlignedButtonLabelContent.INSTANCE);
}
