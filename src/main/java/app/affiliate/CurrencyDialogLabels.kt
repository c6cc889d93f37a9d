package app.affiliate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.compose.Casts.unsafeCast

/** The currency dialog's button labels: "انصراف" (ButtonLabel's outlined one) and "تایید " (ConfirmButtonLabel). */
object CurrencyDialogLabels {
    val cancelLabel: @Composable RowScope.() -> Unit = unsafeCast(ButtonLabel.outlinedLabel)
    val confirmLabel: @Composable RowScope.() -> Unit = unsafeCast(ConfirmButtonLabel)
}
