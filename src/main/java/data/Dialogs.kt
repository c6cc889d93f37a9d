package data

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

object Dialogs {
    /**
     * A message with one confirm button. It can't be dismissed otherwise: back and taps outside
     * leave it in place.
     */
    @Composable
    fun MessageDialog(title: String, message: String, onConfirm: () -> Unit) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { TextButton(onClick = onConfirm) { Text("تایید") } },
            title = { Text(title) },
            text = { Text(message) },
        )
    }
}
