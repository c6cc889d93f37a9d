/*
 * Startup block that awaits ruleRepository.hasAnyRule to choose the first tab; with no rules it
 * clears addRuleKind and starts the same permission flow as the add button through
 * PermissionRequestLambda in scope. The notification check runs afterwards and can only raise
 * showNotificationPermission, never lower it.
 */
package app.billing.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import android.app.Activity as AccountUpdateScope
import app.config.sync.RuleRepository
import app.config.sync.SubscriptionRepository
import app.navbar.MainTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import organization.OrganizationKind

// Opens the rules tab when rules exist, otherwise starts adding one; on Android 13+ flags a missing
// notification permission.
class InitialStateLoader(
    private val ruleRepository: RuleRepository,
    private val context: Context,
    private val scope: CoroutineScope,
    private val addRuleKind: MutableState<OrganizationKind?>,
    private val subscriptionRepository: SubscriptionRepository,
    private val smsPermissions: Array<String>,
    private val showLimitDialog: MutableState<Boolean>,
    private val addRuleKey: MutableIntState,
    private val selectedItem: MutableState<MainTab?>,
    private val activity: AccountUpdateScope,
    private val showSettingsDialog: MutableState<Boolean>,
    private val showSmsDialog: MutableState<Boolean>,
    private val showNotificationPermission: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The else branch runs its side effects before yielding MainTab.Add, so the flow is
        // launched before selectedItem is assigned; the launched coroutine is not awaited and may
        // run after that assignment.
        selectedItem.value =
            if (ruleRepository.hasAnyRule()) MainTab.Rules
            else {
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
                MainTab.Add
            }
        // Below API 33 (TIRAMISU) POST_NOTIFICATIONS is not a runtime permission, so no check is
        // made and the flag is left as it was.
        val requestPermissionFromProfile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        if (requestPermissionFromProfile) showNotificationPermission.value = true
    }
}
