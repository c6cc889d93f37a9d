package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontFamily

/**
 * The app's font family and typography. No font file is named anywhere in the code, so the family is the
 * platform's default one (it covers Persian).
 */
object AppTypography {
    @JvmField
    val fontFamily: FontFamily = FontFamily.Default

    @JvmField
    val typography = Typography()
}
