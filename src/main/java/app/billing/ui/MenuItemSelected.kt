/*
 * Handles a navigation-bar selection: Subscription is tracked as an analytics event, Add clears
 * addRuleKind and launches PermissionRequestLambda in scope, and any other tab is assigned to
 * selectedItem directly.
 */
package app.billing.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.app.Activity as AccountUpdateScope
import app.config.sync.SubscriptionRepository
import app.di.ServiceLocator
import app.domain.AnalyticsEvent
import app.navbar.MainTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import organization.OrganizationKind

class MenuItemSelected(
    private val analytics: ServiceLocator,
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
) : Function1<MainTab, kotlin.Unit> {
    override operator fun invoke(item: MainTab) {
        // This check is separate from the branch below, so Subscription is tracked and then
        // selected like any other non-Add tab.
        if (item == MainTab.Subscription) analytics.homeRepository.track(AnalyticsEvent.SubscriptionMenu)
        // For Add, selectedItem is not set here; it is only handed to the launched
        // PermissionRequestLambda, so the visible tab stays as it was unless that flow changes it.
        if (item == MainTab.Add) {
            addRuleKind.value = null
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
        } else selectedItem.value = item
    }
}
