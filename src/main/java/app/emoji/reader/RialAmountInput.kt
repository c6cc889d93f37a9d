package app.emoji.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.navbar.AmountInputContent

/*
 * Moved out of AppUtils' companion unchanged (its content, RialAmountContent, is AmountInputContent
 * under another name): the rest of AppUtils is not in the build yet, and the rule sheet's amount
 * limit takes this input.
 */
@Composable
fun RialAmountInput(
    initialValue: String,
    onDone: () -> Unit,
    onValueChange: (String) -> Unit,
    allowEmpty: Boolean = false
) {
    // Keyed on initialValue, so a new initial value discards local edits.
    val state = remember(initialValue) { mutableStateOf(initialValue) }
    // amount in toman (rial / 10), empty for zero or invalid input
    val tomanText = remember(state.value) {
        val rialValue = state.value
        val amount = rialValue.toLongOrNull() ?: 0L
        // Integer division drops the last digit: 12345 gives 1234 and 5 gives 0.
        // Non-numeric text gives the same empty text as zero.
        if (amount == 0L) "" else (amount / 10).toString()
    }
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        AmountInputContent(state, tomanText, onDone, allowEmpty, onValueChange)
    }
}
