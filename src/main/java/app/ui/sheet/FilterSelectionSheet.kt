package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.ResultLambda

/**
 * The message-type sheet of a saved rule: its filter code shown as the deposit, withdraw and
 * hide-balance switches (StepStateUpdater; hide-balance off unless unlocked), and confirm hands the
 * new code and the hide-balance flag to [onConfirm] (ResultLambda's code of the switches).
 */
@Composable
fun ColumnScope.FilterSelectionSheet(
    unlocked: Boolean,
    filterId: String,
    onDismiss: () -> Unit,
    onConfirm: (String, Boolean) -> Unit,
) {
    val deposit = remember { mutableStateOf(false) }
    val withdraw = remember { mutableStateOf(false) }
    val hideBalance = remember { mutableStateOf(false) }
    LaunchedEffect(filterId) {
        deposit.value = false
        withdraw.value = false
        hideBalance.value = false
        StepStateUpdater(filterId, deposit, withdraw, hideBalance)(this)
    }
    LaunchedEffect(unlocked) { EnabledStateUpdater(unlocked, hideBalance)(this) }
    SettingsSheetContent(rememberScrollState(), unlocked, deposit, withdraw, hideBalance, onDismiss) { _, _ ->
        ResultLambda(onConfirm, deposit, withdraw, hideBalance, 6).invoke()
    }
}
