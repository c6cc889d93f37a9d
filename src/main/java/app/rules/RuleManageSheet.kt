package app.rules

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.invite.InviteViewModel
import app.invite.RuleEditViewModel
import app.model.Rule
import app.ui.input.CurrencyInputField
import app.ui.sheet.AccountSelectionSheet
import app.ui.sheet.BankSelectCallback
import app.ui.sheet.FilterSelectionSheet
import app.ui.sheet.SheetDialog
import app.ui.sheet.SummaryCallback

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showSheet(
    dismissible: Boolean,
    selectedCondition: RuleFilterOption?,
    showConfirmationDialog: SummaryCallback,
    state: Rule,
    ruleData: InviteViewModel,
    ruleManageViewModel: RuleEditViewModel
) {
   // No sheet is shown until an option is selected.
   if (selectedCondition == null)
       return

    // Swiping the sheet away runs the same callback as finishing a step.
    ModalBottomSheet(
        onDismissRequest = showConfirmationDialog,
        containerColor = Color.White,
    ) {
        when (selectedCondition) {
            RuleFilterOption.Filter -> {

                // Each branch updates the draft, saves it, then calls showConfirmationDialog, so
                // the saved draft already holds the change.
                FilterSelectionSheet(dismissible, state.filterId, showConfirmationDialog) { newFilterId, bl ->
                    ruleManageViewModel.updateName(newFilterId)
                    ruleManageViewModel.updateActive(bl)
                    ruleManageViewModel.saveDraft()
                    showConfirmationDialog()
                }

            }

           RuleFilterOption.Account -> {
               val org = ruleData.selectedOrganization.value
               AccountSelectionSheet(
                   ruleData,
                   state.filterUniqueValue,
                   org,
                   bankSelectCallback = BankSelectCallback {
                       // Uses the draft's current filterId, not state.filterId, so an edit made
                       // earlier in this sheet is kept.
                       ruleManageViewModel.updateFilter(ruleManageViewModel.draftUiState.value.filterId, it.uniqueKey)
                       ruleManageViewModel.saveDraft()
                   },
                   {
                       // Bank and position picks save the draft but leave the sheet open. Only the
                       // third callback also calls showConfirmationDialog.
                       ruleManageViewModel.updatePosition(ruleManageViewModel.draftUiState.value.filterId, it)
                       ruleManageViewModel.saveDraft()
                   },
                   {
                       ruleManageViewModel.updateSwitching(it)
                       ruleManageViewModel.saveDraft()
                       showConfirmationDialog()
                   }, showConfirmationDialog
               )
           }
            RuleFilterOption.Condition -> {
                SheetDialog.ShowSheet(dismissible, showConfirmationDialog) { ts, ns ->
                    ruleManageViewModel.updateEnabled(ts)
                    ruleManageViewModel.updateCondition(ns)
                    ruleManageViewModel.saveDraft()
                    showConfirmationDialog()
                }
            }

            RuleFilterOption.Amount -> {
                CurrencyInputField(
                    text = state.amountLimit ?: "",
                    onDismiss = showConfirmationDialog,
                    onContinue = { ruleId, value, currency ->
                        ruleManageViewModel.updateFilter(ruleId, value)
                        ruleManageViewModel.updateCurrency(ruleId, currency)
                        ruleManageViewModel.saveDraft()
                        showConfirmationDialog()
                    }, forAmount = true
                )
            }
        }
    }
}
