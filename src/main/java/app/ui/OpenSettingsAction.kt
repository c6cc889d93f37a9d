/*
 * Hides a dialog by setting its flag to false, then opens the system app-details settings screen
 * for this app's package through a package URI built from the package name.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.activity.ComponentActivity as HostActivity

internal class OpenSettingsAction(
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {

  override fun invoke() {
      when (kind) {
          0 -> {
              showDialog.value = false
              val intent = Intent(
                  Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                  Uri.fromParts("package", context.packageName, null)
              )
              context.startActivity(intent)
          }
          else -> {
              showDialog.value = false
              // Any kind but 0 needs context to be a ComponentActivity; otherwise this cast throws
              // after the dialog flag has already been cleared.
              val activity: Context = context as HostActivity
              val intent = Intent(
                  Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                  Uri.fromParts("package", activity.packageName, null)
              )
              activity.startActivity(intent)
          }
      }
    }
}
