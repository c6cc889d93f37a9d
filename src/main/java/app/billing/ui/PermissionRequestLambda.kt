package app.billing.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.config.sync.SubscriptionRepository
import app.io.AffiliateDialogKt
import app.navbar.MainTab
import app.raltavo.AccountUpdateScope
import kotlinx.coroutines.CoroutineScope

class PermissionRequestLambda(
    val repository: SubscriptionRepository,
    val context: Context,
    val requiredPermissions: Array<String>,
    val hasPermissions: MutableState<Boolean>,
    val rationaleRequestCount: MutableIntState,
    val currentScreen: MutableState<MainTab>,
    val rulesRepository: AccountUpdateScope,
    val showPermissionDeniedDialog: MutableState<Boolean>,
    val showPermissionPermanentlyDeniedDialog: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without quota the permission check is skipped: permissions count as granted and no
        // dialog is shown.
        if (!repository.isQuotaAvailable()) {
            hasPermissions.value = true
            return
        }
        val perms = requiredPermissions.toList()
        if (AffiliateDialogKt.arePermissionsGranted(context, perms)) {
            // When every permission is already granted, the count is bumped and the Add tab is
            // selected.
            rationaleRequestCount.intValue = rationaleRequestCount.intValue + 1
            currentScreen.value = MainTab.Add
            return
        }
        // Stops at the first denied permission that F.b_2.a rejects.
        for (str in requiredPermissions) {
            // -1 is PackageManager.PERMISSION_DENIED.
            if (ContextCompat.checkSelfPermission(context, str) == -1 &&
                !F.b_2.a(str, rulesRepository)
            ) {
                showPermissionDeniedDialog.value = true
                return
            }
        }
        // Reached only when no denied permission fails F.b_2.a.
        showPermissionPermanentlyDeniedDialog.value = true
    }
}
