/*
 * Handles the pick-contact action. If READ_CONTACTS is already granted, it opens the contact
 * picker. Otherwise it sets one of two MutableState flags that decide whether a rationale or a
 * denied message is shown. It never requests the permission and only reads hasRequestedPermission.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class TryPickContactAction(
    private val context: Context,
    private val contactPicker: ManagedActivityResultLauncher<Void?, *>,
    private val activity: Activity?,
    private val hasRequestedPermission: MutableState<Boolean>,
    private val showRationale: MutableState<Boolean>,
    private val showDenied: MutableState<Boolean>,
) : () -> Any? {
    override operator fun invoke(): Any? {
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            // The picker's input type is Void?, so null is the only argument it takes.
            contactPicker.launch(null)
        } else {
            // Without an Activity the rationale check cannot run, and it counts as false.
            val shouldShowRationale = activity?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, "android.permission.READ_CONTACTS") } ?: false
            val requested = hasRequestedPermission.value
            // showDenied is set only after a request and when the check returns false (denied for
            // good); every other denied case sets showRationale.
            if (requested && !shouldShowRationale) {
                showDenied.value = true
            } else {
                showRationale.value = true
            }
        }
        return Unit
    }
}
