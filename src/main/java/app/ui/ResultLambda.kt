/*
 * Runs one of eight actions chosen by kind, casting the untyped fields first to fourth to the
 * types that case expects. Cases 0 to 6 update view-model or Compose state and call the passed
 * callbacks or navigation, then return Unit. Any other kind launches a coroutine that shows a
 * tooltip and returns the resulting Job.
 */
package app.ui

import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.flow.AddRuleFlowConfig
import app.flow.InboxTab
import app.invite.DeleteProcessedLogs
import app.invite.InviteViewModel
import app.invite.LogsViewModel
import app.invite.RuleFilterViewModel
import app.bank.BankItem
import app.navigation.NameResolver
import app.navigation.NavigationCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Click handlers of several screens; [kind] selects which one runs.
class ResultLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Function0<Any?> {

    /**
     * Fields are cast only when used, so a kind paired with fields of other types fails with a
     * ClassCastException at click time, not at construction.
     */
    override fun invoke(): Any? {

        when (kind) {
            0 -> {
                val viewModel = first as RuleFilterViewModel
                val name      = second as NameResolver
                val navCb     = third as NavigationCallbacks
                val flowConfig = fourth as AddRuleFlowConfig

                val typeName       = viewModel.ruleTitle.value
                // The card suffix is always empty here, so the title is built from the resolved
                // name, ruleTitle and pendingRuleType alone.
                val accountNumber  = ""
                val combinedName   = viewModel.pendingRuleType

                val filterTitle = RuleFilterViewModel.buildFilterTitle(
                    name    = name.name,
                    cardSuffix   = accountNumber,
                    typeName     = typeName,
                    combinedName = combinedName
                )

                // The title is stored before navigating, so it is already set when the route
                // changes.
                viewModel.selectedRuleName.value = filterTitle

                // The !! throws if nextStep returns null for InboxTab, so navigation happens only
                // when a next route exists.
                val nextRoute = flowConfig.nextStep(InboxTab)!!
                navCb.navigate(nextRoute)
            }
            1 -> {
                val viewModel           = first as InviteViewModel
                val navigateWithAffiliate = second as (String) -> Unit
                val text                = third as MutableState<String>
                val showEnterAccountNumberSheet = fourth as MutableState<Boolean>

                val affiliateValue = text.value
                // The view model gets the typed text first; the same state value is then passed to
                // the navigation callback and the sheet is hidden last.
                viewModel.updateAffiliateInput(affiliateValue)

                navigateWithAffiliate(text.value)
                showEnterAccountNumberSheet.value = false
            }
            2 -> {
                val viewModel  = first as InviteViewModel
                val text       = second as BankItem
                val showSheet  = third as (BankItem) -> Unit
                val showBillIdSheet = fourth as (String) -> Unit

                // The organization is selected and its sheet shown before the name lookup, so this
                // happens for every item, listed or not.
                viewModel.selectOrganization(text)

                showSheet.invoke(text)

                // Service id of the selected bill type
                val billTypeSubscribeId = when (text.name) {
                    "قبض برق"      -> "1000"
                    "قبض آب"       -> "1001"
                    "قبض گاز"      -> "1002"
                    "قبض تلفن ثابت" -> "1003"
                    else            -> null
                }

                // Only the four listed names give an id; for any other name the bill-id sheet is
                // not opened.
                if (billTypeSubscribeId != null) {
                    showBillIdSheet.invoke(billTypeSubscribeId)
                }
            }
            3 -> {
                val viewModel = first as InviteViewModel
                val text      = second as BankItem
                val showSheet = third as (BankItem) -> Unit
                val onTrafficEdit = fourth as (String) -> Unit

                // Same sequence as case 2, but matched against three names and sending the id to
                // onTrafficEdit.
                viewModel.selectOrganization(text)

                showSheet.invoke(text)

                // Service id of the selected mobile operator
                val trafficPlanId = when (text.name) {
                    "همراه اول"  -> "1100"
                    "ایرانسل"    -> "1101"
                    "رایتل"      -> "1102"
                    else          -> null
                }

                if (trafficPlanId != null) {
                    onTrafficEdit.invoke(trafficPlanId)
                }
            }
            4 -> {
                val onNameChange   = first as Function1<String, Unit>
                val item           = second as ContactPhoneNumber
                val onNumberChange = third as Function1<String, Unit>
                val availableNumbers = fourth as MutableState<Any?>

                // A picked contact fills both fields, then the suggestion list is emptied.
                onNameChange(item.name)

                onNumberChange(item.number)

                availableNumbers.value = emptyList<Any?>()
            }
            5 -> {
                val viewModel            = first as LogsViewModel
                val selectedItems        = second as MutableState<Set<*>>
                val showDeleteOptions    = third as MutableState<Boolean>
                val radioSelect          = fourth as MutableState<Boolean>

                // With nothing selected the click does nothing and the delete options stay open.
                if (selectedItems.value.isNotEmpty()) {
                    // The selection is copied to a list before the state is reset below, so the
                    // launched deletion gets the ids selected at click time.
                    val idsToDelete = selectedItems.value.toList()
                    // Runs in the view model's scope, so the deletion goes on after this handler
                    // returns and is cancelled with the view model.
                    viewModel.viewModelScope.launch(block = DeleteProcessedLogs(viewModel, idsToDelete, null))

                    selectedItems.value = emptySet<Any?>()
                    showDeleteOptions.value = false
                    radioSelect.value = false
                }
            }
            6 -> {
                val rows = first as Function2<String, Boolean, Any?>
                val isDepositEnabled    = second as MutableState<Boolean>
                val isWithdrawalEnabled = third as MutableState<Boolean>
                val isBalanceEnabled    = fourth as MutableState<Boolean>

                // Code for the combination of enabled deposit, withdrawal and balance options
                val code: String = when {
                    // Order matters: all three enabled must be checked before deposit with
                    // withdrawal, or it would give "300". For example, deposit and balance on with
                    // withdrawal off skips the first three branches and gives "101"; balance alone
                    // gives "".
                    isDepositEnabled.value && isWithdrawalEnabled.value && isBalanceEnabled.value    -> "301"
                    isDepositEnabled.value && isWithdrawalEnabled.value                              -> "300"
                    isWithdrawalEnabled.value && isBalanceEnabled.value -> "201"
                    isDepositEnabled.value && isBalanceEnabled.value  -> "101"
                    isDepositEnabled.value                                   -> "100"
                    isWithdrawalEnabled.value -> "200"
                    else                                                      -> ""
                }

                // The balance flag is passed on its own as well as being folded into the code.
                rows(code, isBalanceEnabled.value)
            }
            // The tooltip's show on a long press, in the tooltip's scope.
            else -> return (third as CoroutineScope).launch { (second as TooltipState).show() }
        }
        // Cases 0 to 6 end here and return Unit.
        return Unit
    }
}
