/*
 * Holds three shared composable lambda instances built once from fixed keys: the phone number
 * label, the submit-code button content, and the phone entry preview, which is FormPreviews kind
 * 2.
 */
package app.auth.otp;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda nameLambda = ComposableLambdaKt.composableLambdaInstance(906328675, false, PhoneNumberLabel.INSTANCE);
    public static final ComposableLambda phoneLambda = ComposableLambdaKt.composableLambdaInstance(886900665, false, SubmitCodeButtonContent.instance);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(55684740, false, FormPreviews.OPTION_PREVIEW);
}
