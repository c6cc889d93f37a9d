/*
 * Renders an amount-entry form: a two-part heading, a digits-only text field bound to amountState,
 * an equivalence line built from amountText, and cancel and confirm buttons. Each edit writes
 * filtered digits straight into the caller-owned amountState, so the caller sees every change. The
 * equivalence line reads the separate amountText parameter, so it changes only when the caller
 * passes a new value. Confirm hands the current digit string to onConfirm, cancel just calls
 * onDismiss, and the composable keeps no state of its own.
 */
package app.navbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.Casts.unsafeCast
import app.text.DigitGroupingTransformation
import app.theme.AppTypography
import app.util.DateUtils

@Composable
internal fun AmountInputContent(
    amountState: MutableState<String>,
    amountText: String,
    onDismiss: () -> Unit,
    allowEmpty: Boolean,
    onConfirm: (String) -> Unit
) {
    // Padding comes before background, so the white fill covers only the inner area and the 16dp
    // side margins are left unpainted.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is one Text with two spans that share font and colour: the prompt at 18sp
        // bold and the unit suffix at 12sp normal. TextAlign.Right keeps it flush right for the
        // right-to-left wording.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontFamily = AppTypography.fontFamily,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF1D1E22)
                    )
                ) { append("مبلغ سقف را وارد کنید ") }
                withStyle(
                    style = SpanStyle(
                        fontFamily = AppTypography.fontFamily,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF1D1E22)
                    )
                ) { append("(ریال)") }
            },
            style = TextStyle(textAlign = TextAlign.Right, lineHeight = 27.sp)
        )

        Spacer(modifier = Modifier.height(12.dp))

        // onValueChange drops every non-digit, so amountState only ever holds plain digits:
        // pasting "1,250,000" stores "1250000", and a lone "-" stores "". Grouping separators come
        // only from the visual transformation, which changes the display, not the stored value. An
        // empty value is aligned to End and any other to Start, under a fixed left-to-right
        // direction so the digits keep their order.
        OutlinedTextField(
            value = amountState.value,
            onValueChange = { newVal ->
                amountState.value = newVal.filter { it.isDigit() }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            textStyle = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                textAlign = if (amountState.value.isEmpty()) TextAlign.End else TextAlign.Start,
                textDirection = TextDirection.Ltr
            ),
            placeholder = unsafeCast(ContentLambdas.amountHintLambda),
            visualTransformation = DigitGroupingTransformation(20),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color(0xFF1D1E22),
                unfocusedTextColor = Color(0xFF1D1E22),
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                cursorColor = Color(0xFFD5D9E2),
                focusedBorderColor = Color(0xFFD5D9E2),
                unfocusedBorderColor = Color(0xFFD5D9E2),
                errorBorderColor = Color(0xFFD5D9E2),
                focusedLabelColor = Color(0xFF5185FF),
                unfocusedLabelColor = Color(0xFF5185FF),
                focusedPlaceholderColor = Color.White,
                unfocusedPlaceholderColor = Color.White
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        // In the equivalence line the label span always shows, while the bold value span stays
        // empty until amountText is non-empty.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontFamily = AppTypography.fontFamily,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF9497A4)
                    )
                ) { append("معادل: ") }
                withStyle(
                    style = SpanStyle(
                        fontFamily = AppTypography.fontFamily,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF797D8D)
                    )
                ) {
                    // The guard keeps formatAmount from being called with an empty string. The
                    // value comes from the caller's amountText, not from amountState, so it lags
                    // behind the field unless the caller feeds each edit back in.
                    if (amountText.isNotEmpty()) {
                        append(DateUtils.formatAmount(amountText) + " تومان")
                    }
                }
            },
            style = TextStyle(textAlign = TextAlign.Right, lineHeight = 18.sp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Both buttons take weight 1f, so they split the row width equally once the 12dp gap is
        // taken out.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Cancel only forwards to onDismiss and does not clear amountState, so any typed
            // digits stay in the caller's state.
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.White,
                    contentColor = Color(0xFF5185FF)
                ),
                border = BorderStroke(1.dp, Color(0xFF5185FF)),
                content = unsafeCast(ContentLambdas.cancelLambda)
            )

            // Enabled once a non-blank amount is entered, or always with allowEmpty (no limit).
            Button(
                onClick = { onConfirm(amountState.value) },
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                enabled = amountState.value.isBlank().not() || allowEmpty,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF5185FF),
                    contentColor = Color.White
                ),
                content = unsafeCast(ContentLambdas.confirmLambda)
            )
        }
    }
}
