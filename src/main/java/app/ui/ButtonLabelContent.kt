/*
 * Supplies a fixed button label: a single white, bold, 16 sp Text in the app typography font,
 * invoked with a RowScope the way row-based button content is.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/** White bold label used as button content. */
object ButtonLabelContent {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The text is a fixed literal rather than a parameter, so changing the label means editing
        // this string.
        Text(
            text = "\u062a\u0627\u06cc\u06cc\u062f \u0648 \u0627\u062f\u0627\u0645\u0647",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
        )
    }
}
