package app.billing.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.config.sync.SubscriptionRepository
import app.io.arePermissionsGranted
import app.navbar.MainTab
import android.app.Activity as AccountUpdateScope
import kotlinx.coroutines.CoroutineScope

class PermissionRequestLambda(
    val repository: SubscriptionRepository,
    val context: Context,
    val requiredPermissions: Array<String>,
    val hasPermissions: MutableState<Boolean>,
    val rationaleRequestCount: MutableIntState,
    val currentScreen: MutableState<MainTab?>,
    val rulesRepository: AccountUpdateScope,
    val showPermissionDeniedDialog: MutableState<Boolean>,
    val showPermissionPermanentlyDeniedDialog: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without quota no permission is checked: the first flag is raised (its callers, the add
        // flows, pass their limit dialog's flag here).
        if (!repository.isQuotaAvailable()) {
            hasPermissions.value = true
            return
        }
        val perms = requiredPermissions.toList()
        if (arePermissionsGranted(context, perms)) {
            // When every permission is already granted, the count is bumped and the Add tab is
            // selected.
            rationaleRequestCount.intValue = rationaleRequestCount.intValue + 1
            currentScreen.value = MainTab.Add
            return
        }
        // Stops at the first denied permission that has no rationale to show.
        for (str in requiredPermissions) {
            // -1 is PackageManager.PERMISSION_DENIED.
            if (ContextCompat.checkSelfPermission(context, str) == -1 &&
                !ActivityCompat.shouldShowRequestPermissionRationale(rulesRepository, str)
            ) {
                showPermissionDeniedDialog.value = true
                return
            }
        }
        // Reached only when every denied permission has a rationale to show.
        showPermissionPermanentlyDeniedDialog.value = true
    }
}
