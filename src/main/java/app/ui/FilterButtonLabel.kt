/*
 * Holds a fixed bold label callable within Row-scoped content such as button bodies.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

object FilterButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text("تایید", fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily)
    }
}
