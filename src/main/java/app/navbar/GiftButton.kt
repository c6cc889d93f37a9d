package app.navbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The header's icon button (the gift of the free trial, the invite step). */
object GiftButton {
    @Composable
    fun IconTextButton(icon: ImageVector, onClick: () -> Unit, contentDescription: String?) {
        IconButton(onClick = onClick) {
            Icon(icon, contentDescription = contentDescription, modifier = Modifier.size(24.dp), tint = Color.Unspecified)
        }
    }
}
