/*
 * Renders one filter example as single-line, ellipsized 12sp text. The AnimatedContentScope
 * receiver limits calls to AnimatedContent's content lambda, which is where FilterCardContent
 * places it, although the body uses nothing from that scope.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

object FilterExampleText {
    @androidx.compose.runtime.Composable
    fun AnimatedContentScope.Content(
        example: String
    ) {
        androidx.compose.material3.Text(
            text = example,
            color = Color(0xFF626572),
            fontSize = 12.sp,
            fontStyle = androidx.compose.ui.text.font.FontStyle.Normal,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 18.sp,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
