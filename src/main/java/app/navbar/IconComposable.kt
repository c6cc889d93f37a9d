package app.navbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.Casts.unsafeCast
import com.melmenix.resid.android.R

/**
 * Stateless singleton, so one instance can back the shared composable lambda.
 */
object IconComposable : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when no input changed and the composer allows skipping.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Null content description marks the icon decorative; it is drawn at 24dp with tint
            // 0xFF6493FF.
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Icon(painterResource(R.drawable.ic_clear_text_cross), null, Modifier.size(24.dp), Color(0xFF6493FF))
            })(composer, 0)
        }
    }
}
