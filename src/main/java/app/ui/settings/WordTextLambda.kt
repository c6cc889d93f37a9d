/*
 * Draws one carousel word as a single bold, centred 22 sp line in the theme's primary text colour.
 * It is the content block of the AnimatedContent in CarouselContent.
 */
package app.ui.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography

internal object WordTextLambda {
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        word: String,
    ) {
        // Setting maxLines = 1 keeps a long word on one 34 sp line, so it cannot wrap and grow the
        // carousel's height mid-transition.
        Text(
            text = word,
            color = AppColors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 34.sp,
            maxLines = 1,
        )
    }
}
