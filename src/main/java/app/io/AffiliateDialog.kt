package app.io

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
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

/**
 * The manual sender's edit, shown in its sheet: the sender's name ([title]) and number ([text]) in
 * two fields. Confirm hands both to [onConfirm], then runs [onDismiss] (which saves and closes);
 * cancel runs [onDismiss] alone.
 */
@Composable
fun showAffiliateDialog(title: String, text: String, onConfirm: (String, String) -> Any?, onDismiss: () -> Any) {
    val name = remember { mutableStateOf(title) }
    val number = remember { mutableStateOf(text) }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("فرستنده دستی", fontFamily = AppTypography.fontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = Color(0xFF1D1E22))
        OutlinedTextField(
            value = name.value, onValueChange = { name.value = it }, singleLine = true, modifier = Modifier.fillMaxWidth(),
            label = { Text("نام", fontFamily = AppTypography.fontFamily) },
        )
        OutlinedTextField(
            value = number.value, onValueChange = { number.value = it }, singleLine = true, modifier = Modifier.fillMaxWidth(),
            label = { Text("شماره فرستنده", fontFamily = AppTypography.fontFamily) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = { onDismiss() }, modifier = Modifier.weight(1f)) { Text("انصراف", fontFamily = AppTypography.fontFamily) }
            Button(onClick = { onConfirm(name.value, number.value); onDismiss() }, modifier = Modifier.weight(1f)) {
                Text("تایید", fontFamily = AppTypography.fontFamily)
            }
        }
    }
}

/**
 * A message's detail, opened from its row in the message log: the sender or organization
 * ([senderInfo]) as its title, the filter's name ([filterType]) when given, and the whole
 * [messageText], which can be selected and copied while [isEdit]. A log row ([isRow]) also offers
 * delete. [withBlack] writes the text in black rather than grey.
 */
@Composable
fun AffiliateDialog(
    rowId: Int,
    isRow: Boolean,
    senderInfo: String,
    isEdit: Boolean,
    messageText: String,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    filterType: String?,
    withBlack: Boolean,
) {
    val textColor = if (withBlack) Color(0xFF1D1E22) else Color(0xFF626572)
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
        title = { Text(senderInfo, fontFamily = AppTypography.fontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = Color(0xFF1D1E22)) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (filterType != null) Text(filterType, fontFamily = AppTypography.fontFamily, fontSize = 12.sp, color = Color(0xFF5185FF))
                val message = @Composable { Text(messageText, fontFamily = AppTypography.fontFamily, fontSize = 14.sp, color = textColor) }
                if (isEdit) SelectionContainer { message() } else message()
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("بستن", fontFamily = AppTypography.fontFamily) } },
        dismissButton = if (isRow) {
            { TextButton(onClick = onDelete) { Text("حذف", fontFamily = AppTypography.fontFamily, color = Color(0xFFE5484D)) } }
        } else null,
    )
}
