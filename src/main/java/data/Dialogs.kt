package data

import android.Manifest
import android.app.Activity
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.ui.ButtonLabelContent
import app.ui.ContactLookupCallback
import app.ui.ContactPhoneNumber
import app.ui.ContactSelectButton
import app.ui.ResultLambda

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

    /**
     * The recipient's input: [title] and the two lines under it, the number (with the contacts
     * button) and the optional name. Continue is enabled once a number is typed or picked.
     */
    @Composable
    fun InputDialog(
        title: String,
        line1: String,
        line2: String,
        numberLabel: String,
        nameLabel: String,
        number: String,
        name: String,
        onNumberChange: (String) -> Unit,
        onNameChange: (String) -> Unit,
        onSubmit: () -> Unit,
    ) {
        val context = LocalContext.current
        val activity = LocalActivity.current as Activity
        // The numbers of a contact that has more than one, to choose from.
        val availableNumbers = remember { mutableStateOf<List<ContactPhoneNumber>>(emptyList()) }
        val picker = rememberLauncherForActivityResult(
            ActivityResultContracts.PickContact(),
            ContactLookupCallback(context, true, onNameChange, onNumberChange, availableNumbers) as (Uri?) -> Unit
        )
        val hasRequestedPermission = remember { mutableStateOf(false) }
        val showRationale = remember { mutableStateOf(false) }
        val showDenied = remember { mutableStateOf(false) }
        // Asked for when the contacts button finds READ_CONTACTS missing; once granted, the picker
        // opens.
        val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) picker.launch(null)
        }
        LaunchedEffect(showDenied.value, showRationale.value) {
            if (showDenied.value || showRationale.value) {
                showDenied.value = false
                showRationale.value = false
                hasRequestedPermission.value = true
                permission.launch(Manifest.permission.READ_CONTACTS)
            }
        }
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            Spacer(Modifier.height(48.dp))
            Text(title, Modifier.fillMaxWidth(), color = Color(0xFF1D1E22), fontSize = 24.sp, fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Right)
            Spacer(Modifier.height(6.dp))
            Text("$line1 $line2", Modifier.fillMaxWidth(), color = Color(0xFF626572), fontSize = 16.sp,
                fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Right)
            Spacer(Modifier.height(24.dp))
            OutlinedTextField(
                value = number, onValueChange = onNumberChange, modifier = Modifier.fillMaxWidth(), singleLine = true,
                label = { Text(numberLabel, fontFamily = AppTypography.fontFamily) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                trailingIcon = { ContactSelectButton(context, picker, activity, hasRequestedPermission, showRationale, showDenied)() },
            )
            DropdownMenu(expanded = availableNumbers.value.isNotEmpty(), onDismissRequest = { availableNumbers.value = emptyList() }) {
                availableNumbers.value.forEach { option ->
                    DropdownMenuItem(text = { Text(option.number) },
                        onClick = { ResultLambda(onNameChange, option, onNumberChange, availableNumbers, 4).invoke() })
                }
            }
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                value = name, onValueChange = onNameChange, modifier = Modifier.fillMaxWidth(), singleLine = true,
                label = { Text(nameLabel, fontFamily = AppTypography.fontFamily) },
            )
            Spacer(Modifier.height(24.dp))
            Button(onClick = onSubmit, modifier = Modifier.fillMaxWidth().height(45.dp), enabled = number.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF5185FF))) { ButtonLabelContent(this) }
        }
    }
}
