/*
 * Draws a fixed 40 dp white left arrow as row content; the auto-mirrored icon flips to point the
 * other way in right-to-left layouts.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object BackIconButtonLambda {
    @Composable
    operator fun RowScope.invoke() {
        // With a null contentDescription, accessibility services skip the icon, so any spoken
        // label must come from the enclosing control.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.White,
        )
    }
}
