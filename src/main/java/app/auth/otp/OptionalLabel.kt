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
 * Stateless; the single INSTANCE is shared by every caller.
 */
object OptionalLabel : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the change flags say unchanged and the composer is skipping. Same size,
        // weight, color and right alignment as NameLabel, so the two field labels match.
        if ((changed and 11) != 2 || !composer.skipping) {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Text(
                    "کد معرف ( اختیاری)",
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
