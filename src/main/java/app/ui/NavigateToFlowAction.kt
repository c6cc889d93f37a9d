/*
 * Navigates to the next add-rule step: mode 0 asks for the step after TransferTab, any other mode
 * the step after ContactsTab. The !! makes a null step throw instead of navigating.
 */
package app.ui

import app.flow.AddRuleFlowConfig
import app.flow.ContactsTab
import app.flow.TransferTab
import app.navigation.NavigationCallbacks

class NavigateToFlowAction(
    private val navigationController: NavigationCallbacks,
    private val flowConfig: AddRuleFlowConfig,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val route = flowConfig.nextStep(TransferTab)!!
                navigationController.navigate(route)
            }
            else -> {
                val route = flowConfig.nextStep(ContactsTab)!!
                navigationController.navigate(route)
            }
        }
    }
}
