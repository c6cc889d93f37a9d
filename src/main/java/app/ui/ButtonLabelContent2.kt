package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

object ButtonLabelContent {
    @Composable
    fun RowScope.ButtonLabelContent() {
        // The RowScope receiver limits this to row content such as a Button's slot;
        // FontWeight(700) equals Bold.
        Text(
            "ثبت",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppTypography.fontFamily,
        )
    }
}
