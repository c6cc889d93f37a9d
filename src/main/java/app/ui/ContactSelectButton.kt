package app.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import icons.ContactIcon
import app.compose.Casts.unsafeCast

/**
 * Holds the picker, activity and three state flags so the click action receives them together.
 */
class ContactSelectButton(
    val context: Context,
    val launcher: ManagedActivityResultLauncher<Void?, Uri?>,
    val activity: Activity,
    val pickedFlag: MutableState<Boolean>,
    val errorState: MutableState<Boolean>,
    val statusState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The click handler is a fresh TryPickContactAction built from the held values on each
        // composition. Clip comes before background so the fill follows the rounded corners.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.size(34.dp).clip(RoundedCornerShape(4.dp)).background(Color(4286095615L)).clickable(onClick = unsafeCast(TryPickContactAction(
            this.context,
            this.launcher,
            this.activity,
            this.pickedFlag,
            this.errorState,
            this.statusState
        )))) {
            Icon(ContactIcon.contactImage, "Select Contact", Modifier.size(24.dp), Color.White)
        }
    }

}
