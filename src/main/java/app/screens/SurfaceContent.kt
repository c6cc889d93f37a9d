/*
 * Wraps a ContentCard in a full-width Surface with 16dp side insets, 12dp rounded corners and a
 * white fill, passing the six card fields through unchanged and in the same order.
 */
package app.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import app.compose.Casts.unsafeCast

// White rounded surface that hosts a ContentCard.
class SurfaceContent(private val enabled: Boolean, private val icon: ImageVector, private val title: String, private val subtitle: String, private val onAction: () -> Unit, private val actionLabel: String) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        Surface(modifier = Modifier.fillMaxWidth().padding(16.dp, 0.dp), shape = RoundedCornerShape(12.dp), color = Color(4294967295L), tonalElevation = 8.dp, shadowElevation = 0.dp) {
            // The card is composed inside the Surface's content with the current Composer and
            // changed flags 0, and the p2 from invoke is not forwarded.
            ContentCard(enabled, icon, title, subtitle, onAction, actionLabel).invoke(currentComposer, 0)
        }
        })(p1, 0)
    }
}
