/*
 * Shows a bottom sheet for editing one part of a rule, picked by the selected option, and feeds
 * the chosen values into the edit view model. Each branch applies its updates, then saves the
 * draft, then calls the shared callback. That same callback is also the sheet's dismiss handler,
 * so confirming and swiping away end the same way.
 */
package app.rules

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.invite.InviteViewModel
import app.invite.RuleEditViewModel
import app.model.Rule
import app.emoji.reader.RialAmountInput
import app.ui.sheet.AccountSelectionSheet
import app.ui.sheet.BankSelectCallback
import app.ui.sheet.FilterSelectionSheet
import app.ui.sheet.ShowSheet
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
   // A null option means no sheet is wanted, so nothing is composed.
   if (selectedCondition == null)
       return

    ModalBottomSheet(
        onDismissRequest = showConfirmationDialog,
        containerColor = Color.White,
    ) {
        when (selectedCondition) {
            RuleFilterOption.Filter -> {

                // The picker returns a new filter ID and an active flag; the rule's current unique
                // value is carried over to the new ID.
                FilterSelectionSheet(dismissible, state.filterId, showConfirmationDialog) { newFilterId, bl ->
                    ruleManageViewModel.updateFilter(newFilterId, state.filterUniqueValue)
                    ruleManageViewModel.updateActive(bl)
                    ruleManageViewModel.saveDraft()
                    showConfirmationDialog()
                }

            }

           RuleFilterOption.Account -> {
               val org = ruleData.selectedOrganization.value
               // The picked bank becomes the rule's organization and the typed account number its
               // unique value; confirm saves the draft and closes the sheet.
               AccountSelectionSheet(
                   ruleData,
                   state.filterUniqueValue,
                   org,
                   BankSelectCallback(ruleData, ruleManageViewModel, 0),
                   { ruleManageViewModel.updateFilter(state.filterId, it) },
                   {
                       ruleManageViewModel.saveDraft()
                       showConfirmationDialog()
                   }, showConfirmationDialog
               )
           }
            RuleFilterOption.Condition -> {
                // Both the enabled flag and the condition are updated before the single save, so
                // the draft stores them together.
                ShowSheet(dismissible, showConfirmationDialog) { ts, ns ->
                    ruleManageViewModel.updateEnabled(ts)
                    ruleManageViewModel.updateCondition(ns)
                    ruleManageViewModel.saveDraft()
                    showConfirmationDialog()
                }
            }

            RuleFilterOption.Amount -> {
                // A missing limit starts the field empty and allowEmpty lets it be cleared; onDone
                // only calls the callback, while each value change saves first.
                RialAmountInput(
                    initialValue = state.amountLimit ?: "",
                    onDone = showConfirmationDialog,
                    onValueChange = { value ->
                        ruleManageViewModel.updateAmountLimit(value)
                        ruleManageViewModel.saveDraft()
                        showConfirmationDialog()
                    }, allowEmpty = true
                )
            }
        }
    }
}
