/*
 * Receives a permission request result, a map from permission name to granted flag, and either
 * opens the Add tab or raises one of two dialogs.
 */
package app.billing.ui

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.app.Activity as AccountUpdateScope
import app.navbar.MainTab

class PermissionResultHandler(
    private val smsPermissions: Array<String>,
    private val addRuleKey: MutableIntState,
    private val selectedItem: MutableState<MainTab?>,
    private val context: Context,
    private val activity: AccountUpdateScope,
    private val showSettingsDialog: MutableState<Boolean>,
    private val showSmsDialog: MutableState<Boolean>,
) : Function1<Map<String, Boolean>, kotlin.Unit> {
    override operator fun invoke(permissions: Map<String, Boolean>) {
        // all is true on an empty map, so an empty result counts as fully granted.
        if (permissions.values.all { it }) {
            // Each full grant bumps addRuleKey by one, for example 3 becomes 4, before the Add tab
            // is selected.
            addRuleKey.intValue++; selectedItem.value = MainTab.Add
        } else {
            // This checks smsPermissions, not the result map: if any is denied with no rationale
            // to show, the settings dialog is raised, otherwise showSmsDialog is.
            if (smsPermissions.any { p ->
                    ContextCompat.checkSelfPermission(context,
                        p) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, p)
                }) showSettingsDialog.value = true else showSmsDialog.value = true
        }
    }
}
