/*
 * Holds four composable lambdas created once when the class loads, each with a fixed integer key
 * and a singleton body, giving stable instances that can be passed as slot content without
 * rebuilding on recomposition.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SheetLambdas {
    public static final ComposableLambda textContent = ComposableLambdaKt.composableLambdaInstance(872305102, false, TextFunctions1.INSTANCE);
    public static final ComposableLambda sheetContent = ComposableLambdaKt.composableLambdaInstance(1671879631, false, SheetContent.INSTANCE);
    public static final ComposableLambda textFieldContent = ComposableLambdaKt.composableLambdaInstance(-1023361250, false, TextFieldContent.INSTANCE);
    public static final ComposableLambda confirmButton = ComposableLambdaKt.composableLambdaInstance(-836563803, false, ConfirmButton22.INSTANCE);
}
