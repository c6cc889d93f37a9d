package app.screens

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.theme.AppTypography

/**
 * The terms and conditions (the bundled asset that TermsLoader reads) in a dialog; title replaces
 * the default heading when given.
 */
@Composable
fun TermsDialog(title: String?, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // The asset is small: it is read where the dialog's effects run.
    val terms by produceState("", context) { value = TermsLoader(context, null)(this) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("بستن", fontFamily = AppTypography.fontFamily) } },
        title = { Text(title ?: "شرایط و قوانین", fontFamily = AppTypography.fontFamily) },
        text = { Text(terms, Modifier.verticalScroll(rememberScrollState()), fontFamily = AppTypography.fontFamily) },
    )
}
