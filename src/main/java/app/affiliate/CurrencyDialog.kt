/*
 * Shows a full-width Surface holding the currency option list with two fixed option strings, and
 * routes the system back gesture to onDismiss. The selection, cancel and confirm callbacks pass
 * unchanged to OptionListContent, which draws the rows and buttons.
 */
package app.affiliate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler

object CurrencyDialog {
    @JvmStatic
    @Composable
    fun show(
        selected: String,
        onSelect: (String) -> Unit,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit
    ) {
        val options = listOf("ریال", "تومان")
        // Back press and the Cancel button both end in onDismiss.
        BackHandler { onDismiss() }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 42.dp),
            tonalElevation = 0.dp
        ) {
            OptionListContent(options, onSelect, selected, onDismiss, onConfirm)
        }
    }
}
