package app.io

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/** A question with a confirm and a cancel button; back and outside taps dismiss it. */
@Composable
fun ConfirmDialog(
    title: String,
    description_primary: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
        title = { Text(title, fontFamily = AppTypography.fontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = Color(0xFF1D1E22)) },
        text = { Text(description_primary, fontFamily = AppTypography.fontFamily, fontSize = 14.sp, color = Color(0xFF626572)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("تایید", fontFamily = AppTypography.fontFamily, color = Color(0xFF5185FF)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("انصراف", fontFamily = AppTypography.fontFamily, color = Color(0xFF5185FF)) } },
    )
}
