/*
 * Holds three shared composable lambda instances built once from fixed keys: the resend button
 * content, the continue button content, and the code entry preview, which is FormPreviews kind 1.
 */
package app.auth.otp;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1470852437, false, ResendButtonContent.instance);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-320815522, false, ContinueButtonContent.instance);
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(256199434, false, FormPreviews.PHONE_PREVIEW);
}
