package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.bank.BankItem

/**
 * Runs inside a LaunchedEffect and requests focus at most once each time its keys change.
 */
suspend fun FocusRequestEffect2(
    bankNameFocusRequester: FocusRequester,
    selectedOrganization: State<BankItem?>,
    isOrganizationSheetVisible: MutableState<Boolean>
) {
    // فقط وقتی مورد انتخاب‌شده علامت خورده و پرچم وضعیت روشن است
    if (selectedOrganization.value?.isSelected == true && isOrganizationSheetVisible.readFlag()) {
        bankNameFocusRequester.requestFocus()
    }
}
