/*
 * Supplies button label text in the app font at 16sp bold, with a 24sp line height and a fixed
 * 24dp height. As a RowScope extension, it can only be called inside row content, such as a
 * button's content lambda.
 */
package app.navbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

// Bold single-line label used as button content.
@Composable
internal fun RowScope.ButtonLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.height(24.dp),
        fontFamily = AppTypography.fontFamily,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp
    )
}
