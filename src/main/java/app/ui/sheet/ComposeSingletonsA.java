/*
 * Creates four ComposableLambda singletons when the class loads, each wrapping a static label
 * lambda under its own integer key; false marks each instance as untracked, and the fields never
 * change afterwards.
 */
package app.ui.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSingletonsA {
    public static final ComposableLambda composableLambda0;
    public static final ComposableLambda composableLambda1;
    public static final ComposableLambda composableLambda2;
    public static final ComposableLambda composableLambda3;

    static {

        // Each integer is the group key Compose uses for the lambda, so two fields must not share
        // a key; the two LabelComposable instances need separate entries because they are
        // different objects.
        composableLambda0 = ComposableLambdaKt.composableLambdaInstance(1273580932, false, LabelComposable.instanceKind0);
        composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1013798689, false, LabelComposable.instanceKind1);
        composableLambda2 = ComposableLambdaKt.composableLambdaInstance(1831028766, false, OutlinedButtonLabel.outlinedLabel);
        composableLambda3 = ComposableLambdaKt.composableLambdaInstance(1941388768, false, SizedButtonLabel.instance);
    }
}
