/*
 * Holds three shared composable lambda instances built once from fixed keys: the name label, the
 * optional label, and the blank profile form preview, which is FormPreviews kind 0.
 */
package app.auth.otp;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FormLambdas {
    public static final ComposableLambda nameLabelLambda = ComposableLambdaKt.composableLambdaInstance(2087394638, false, NameLabel.INSTANCE);
    public static final ComposableLambda optionalLabelLambda = ComposableLambdaKt.composableLambdaInstance(297027205, false, OptionalLabel.INSTANCE);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(415388238, false, FormPreviews.EMPTY_PREVIEW);
}
