/*
 * Holds four static ComposableLambda instances, one for each of the label and text contents named
 * in the static block. All four are built together the first time the class loads, so every use
 * shares the same objects. The block builds them in a different order from the field declarations,
 * which does not matter because no lambda reads another.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsM {

    public static final ComposableLambda fullWidthTextLambda;

    public static final ComposableLambda outlinedButtonLabelLambda;

    public static final ComposableLambda buttonLabelLambda;

    public static final ComposableLambda titleButtonLabelLambda;

    static {
        buttonLabelLambda = ComposableLambdaKt.composableLambdaInstance(115008777, false, ButtonLabelContent4.INSTANCE);
        fullWidthTextLambda = ComposableLambdaKt.composableLambdaInstance(394095868, false, FullWidthTextContent.INSTANCE);
        outlinedButtonLabelLambda = ComposableLambdaKt.composableLambdaInstance(1393716287, false, OutlinedButtonLabelContent.INSTANCE);
        titleButtonLabelLambda = ComposableLambdaKt.composableLambdaInstance(1045228161, false, TitleButtonLabelContent.INSTANCE);
    }
}
