package app.affiliate

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/** One paragraph of the newsletter sheet. */
@Composable
fun NewsletterParagraph(text: String) {
    Text(text, Modifier.padding(vertical = 8.dp), color = Color(0xFF4B4D58), fontSize = 14.sp, fontFamily = AppTypography.fontFamily,
        lineHeight = 22.sp, textAlign = TextAlign.Justify)
}
