/*
 * Draws a fixed label as row-scoped button content in the app font family, with default size,
 * weight and color.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppTypography

object TextButtonContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text("تأیید", fontFamily = AppTypography.fontFamily)
    }
}
