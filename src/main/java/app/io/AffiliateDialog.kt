package app.io

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.theme.AppTypography

/** True when every one of the permissions is granted (also for an empty list). */
fun arePermissionsGranted(context: Context, permissions: List<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/**
 * A dialog that edits one line of text: [text] is its title, the field starts at
 * [initialTextValue], and confirm hands the typed text to [onConfirm]. Confirm is enabled only
 * while the text is not blank.
 */
@Composable
fun AffiliateDialog(
    modifier: Modifier = Modifier,
    text: String,
    description: String,
    confirmText: String,
    dismissText: String,
    initialTextValue: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    val value = remember { mutableStateOf(initialTextValue) }
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        containerColor = Color.White,
        title = { Text(text, fontFamily = AppTypography.fontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = Color(0xFF1D1E22)) },
        text = {
            Column {
                if (description.isNotEmpty()) Text(description, fontFamily = AppTypography.fontFamily, fontSize = 14.sp, color = Color(0xFF626572))
                OutlinedTextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(fontFamily = AppTypography.fontFamily, fontSize = 14.sp, textAlign = TextAlign.Right),
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(value.value) }, enabled = value.value.isNotBlank()) {
                Text(confirmText, fontFamily = AppTypography.fontFamily)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText, fontFamily = AppTypography.fontFamily) } },
    )
}
