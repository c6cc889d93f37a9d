package app.io

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import app.navbar.InputType
import app.theme.AppTypography

/**
 * A question with one field: confirm hands the typed text to [onConfirm], dismiss and back call
 * [onDismiss]. [appButton] makes confirm a filled button; [showIcon] puts [leadingIcon] in the field.
 */
@Composable
fun InputDialog(
    title: String,
    description: String,
    placeholder: String,
    initialValue: String,
    confirmText: String? = null,
    dismissText: String? = null,
    inputType: InputType,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    appButton: Boolean = false,
    leadingIcon: ImageVector? = null,
    showIcon: Boolean = false,
) {
    val value = remember { mutableStateOf(initialValue) }
    val confirmLabel: @Composable () -> Unit = { Text(confirmText ?: "تایید", fontFamily = AppTypography.fontFamily) }
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
        title = if (title.isBlank()) null else {
            { Text(title, fontFamily = AppTypography.fontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = Color(0xFF1D1E22)) }
        },
        text = {
            Column {
                Text(description, fontFamily = AppTypography.fontFamily, fontSize = 14.sp, color = Color(0xFF626572))
                OutlinedTextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    placeholder = { Text(placeholder, fontFamily = AppTypography.fontFamily) },
                    leadingIcon = if (showIcon && leadingIcon != null) {
                        { Icon(leadingIcon, contentDescription = null) }
                    } else null,
                    keyboardOptions = KeyboardOptions(keyboardType = if (inputType == InputType.PHONE) KeyboardType.Phone else KeyboardType.Text),
                )
            }
        },
        confirmButton = {
            if (appButton) Button(onClick = { onConfirm(value.value) }, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF5185FF))) { confirmLabel() }
            else TextButton(onClick = { onConfirm(value.value) }) { confirmLabel() }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(dismissText ?: "انصراف", fontFamily = AppTypography.fontFamily, color = Color(0xFF5185FF)) }
        },
    )
}
