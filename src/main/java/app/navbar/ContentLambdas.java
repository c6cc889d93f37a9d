/*
 * Creates three shared composable lambdas once, when the class is first loaded. They are an amount
 * hint and the cancel and confirm button labels, each untracked and each under its own fixed key.
 */
package app.navbar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentLambdas {
    public static final ComposableLambda amountHintLambda;
    public static final ComposableLambda cancelLambda;
    public static final ComposableLambda confirmLambda;

    static {
        amountHintLambda = ComposableLambdaKt.composableLambdaInstance(545574307, false, AmountHintContent.INSTANCE);
        cancelLambda = ComposableLambdaKt.composableLambdaInstance(1582428992, false, ButtonLabelContent.CANCEL);
        confirmLambda = ComposableLambdaKt.composableLambdaInstance(1707225150, false, ButtonLabelContent.CONFIRM);
    }
}
