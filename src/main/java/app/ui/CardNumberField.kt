/*
 * Renders a single-line outlined text field bound to a shared card-number state, plus an optional
 * red validation message below it. Edits go straight into the MutableState the caller owns, so the
 * caller reads the entered value from that same state. When the field gains focus, it launches a
 * coroutine in the supplied scope to scroll itself into view through the BringIntoViewRequester
 * attached to its own modifier. showValidation is fixed per instance and switches the field's
 * error styling, its label variant and the message together.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.navbar.OutlinedTextFieldColors
import app.compose.Casts.unsafeCast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardNumberField(
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val cardNumber: MutableState<String>,
    private val textStyle: TextStyle,
    private val showValidation: Boolean,
    private val coroutineScope: CoroutineScope
) : Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(colScope: ColumnScope, composer: Composer?, composerChanged: Int) {
        unsafeCast<(Composer?, Int) -> Unit>(@Composable {
        OutlinedTextField(
            value = cardNumber.value,
            onValueChange = { cardNumber.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusEvent { focusState ->
                    if (focusState.isFocused) {
                        // bringIntoView is a suspend call, so it needs the coroutine. It runs each
                        // time a focus event reports the field as focused, not only the first
                        // time.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            textStyle = textStyle,
            label = { AccountHintText(showValidation) },
            isError = showValidation,
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldColors.whiteOutlinedColors()
        )

        // The spacer and message exist only while showValidation is true, so the layout grows by
        // 8dp plus the message height when validation shows.
        if (showValidation) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "شماره کارت را وارد نکنید، شماره حساب وارد شود.",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFF44336),
                    fontSize = 12.sp,
                    fontFamily = AppTypography.fontFamily,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.sp,
                )
            }
        }
        })(composer, 0)
    }
}
