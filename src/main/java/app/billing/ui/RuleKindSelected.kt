/*
 * Starts the add-rule permission flow for a chosen kind: it stores the kind in addRuleKind, then
 * launches PermissionRequestLambda in scope with the shared dialog, key and tab state, which that
 * flow receives and may update after invoke returns.
 */
package app.billing.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.app.Activity as AccountUpdateScope
import app.config.sync.SubscriptionRepository
import app.navbar.MainTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import organization.OrganizationKind

class RuleKindSelected(
    private val scope: CoroutineScope,
    private val addRuleKind: MutableState<OrganizationKind?>,
    private val subscriptionRepository: SubscriptionRepository,
    private val context: Context,
    private val smsPermissions: Array<String>,
    private val showLimitDialog: MutableState<Boolean>,
    private val addRuleKey: MutableIntState,
    private val selectedItem: MutableState<MainTab?>,
    private val activity: AccountUpdateScope,
    private val showSettingsDialog: MutableState<Boolean>,
    private val showSmsDialog: MutableState<Boolean>,
) : Function1<OrganizationKind?, kotlin.Unit> {
    /**
     * Unlike AddButtonClick, no analytics event is tracked here. A null kind (the filters home's
     * "more" item) starts the flow with no kind chosen.
     */
    override operator fun invoke(kind: OrganizationKind?) {
        // Written before launch so the kind is already in place when the launched coroutine
        // starts.
        addRuleKind.value = kind
        // launch is not awaited, so invoke returns before the permission flow runs.
        scope.launch(block =
            PermissionRequestLambda(subscriptionRepository,
                context,
                smsPermissions,
                showLimitDialog,
                addRuleKey,
                selectedItem,
                activity,
                showSettingsDialog,
                showSmsDialog))
    }
}
