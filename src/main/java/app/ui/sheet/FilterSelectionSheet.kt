package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.ResultLambda

/**
 * The message-type sheet of a saved rule: its filter code shown as the deposit, withdraw and
 * hide-balance switches (first digit 1 deposit, 2 withdraw, 3 both; last digit 1 hides the
 * balance), and confirm hands the new code and the hide-balance flag to [onConfirm].
 */
@Composable
fun ColumnScope.FilterSelectionSheet(
    unlocked: Boolean,
    filterId: String,
    onDismiss: () -> Unit,
    onConfirm: (String, Boolean) -> Unit,
) {
    val deposit = remember { mutableStateOf(filterId.startsWith("1") || filterId.startsWith("3")) }
    val withdraw = remember { mutableStateOf(filterId.startsWith("2") || filterId.startsWith("3")) }
    val hideBalance = remember { mutableStateOf(filterId.length == 3 && filterId.endsWith("1")) }
    SettingsSheetContent(rememberScrollState(), unlocked, deposit, withdraw, hideBalance, onDismiss) { _, _ ->
        ResultLambda(onConfirm, deposit, withdraw, hideBalance, 6).invoke()
    }
}
