package app.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.navbar.AmountInputContent

/**
 * The amount-limit input in rial (AmountInputContent), with its toman equivalent underneath. With
 * [forAmount] confirm works on an empty field too, which clears the limit. (AppUtils.RialAmountInput
 * is the same input under another name.)
 */
@Composable
fun CurrencyInputField(
    text: String,
    onDismiss: () -> Unit,
    onContinue: (String) -> Unit,
    forAmount: Boolean,
) {
    val state = remember(text) { mutableStateOf(text) }
    // toman is rial / 10; empty for zero or text that is not a number
    val tomanText = remember(state.value) {
        val amount = state.value.toLongOrNull() ?: 0L
        if (amount == 0L) "" else (amount / 10).toString()
    }
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        AmountInputContent(state, tomanText, onDismiss, forAmount, onContinue)
    }
}
