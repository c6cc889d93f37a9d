/*
 * Holds three composable lambdas created once when the class loads, each with a fixed integer key
 * and a shared content instance, so callers reuse the same objects across recompositions.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ItemLambdas {
    public static final ComposableLambda selectableItem = ComposableLambdaKt.composableLambdaInstance(-1924277902, false, SelectableItem1.INSTANCE);
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(-1050333203, false, SingletonContent.EMPTY);
    public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(1971524849, false, SingletonContent.TITLE);
}
