package app.theme

import androidx.compose.ui.graphics.Color

/** Colours the screens name. The one-letter names are the message log's, as its code names them. */
object AppColors {
    val background = Color(0xFFF7F8FA)
    val screenBackground = Color(0xFFF7F8FA)
    val sheetBackground = Color(0xFFF2F2F7)
    val accent = Color(0xFF50BA98)
    val accentColor = Color(0xFF50BA98)
    val dotColor = Color(0xFFD1D1D6)
    val textPrimary = Color(0xFF1C1C1E)

    /** Message log: screen background. */
    val e = Color(0xFFF7F8FA)
    /** Message log: "delete" while messages are selected. */
    val f = Color(0xFFE5484D)
    /** Message log: the select icon's tint. */
    val j = Color(0xFF4B4D58)
    /** Message log: "delete" with nothing selected. */
    val k = Color(0xFFAEAEB2)
    /** Message log: "all messages" label. */
    val m = Color(0xFF1C1C1E)
    /** Message log: unselected radio button. */
    val n = Color(0xFFAEAEB2)
}

object ThemeColors {
    /** Intro page: the grey bar that stands in for a text line. */
    val placeholder = Color(0xFFE5E5EA)
}
