/*
 * Draws the label for a continue button as white, centred 16sp text in the app font. Because it
 * extends RowScope, it can only be called inside a Row-based slot, such as a button's content.
 */
package app.auth.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/**
 * Button content composable for ContinueButton
 * Displays the "تایید و ادامه" text
 */
@Composable
fun RowScope.ContinueButtonContent() {
    // The white colour is fixed here and not read from the theme colour scheme, so it does not
    // change with the theme.
    Text(
        text = "تایید و ادامه",
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = AppTypography.fontFamily,
        textAlign = TextAlign.Center
    )
}
