package app.auth.otp

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.Casts.unsafeCast
import app.theme.AppTypography

/**
 * Stateless, so one shared INSTANCE serves every composition.
 */
object NameLabel : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Draws unless nothing changed and the composer can skip. Right-aligned 12sp text at weight
        // 400 in the app font. OptionalLabel uses the same style, so change both together.
        if ((changed and 11) != 2 || !composer.skipping) {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Text(
                    "نام و نام خانوادگی",
                    color = Color(4284781567L),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Right
                )
            })(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
