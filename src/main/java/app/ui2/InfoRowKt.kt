/*
 * Draws one full-width row that captions an amount limit ("سقف مبلغ") and shows its value at the
 * far end. The label parameter carries the raw amount text. A blank label shows a "not set"
 * caption. Any other label is parsed and reformatted through DateUtils and followed by the rial
 * unit. An optional icon sits right after the caption.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.util.DateUtils

@Composable
fun InfoRow(label: String, icon: (@Composable () -> Unit)?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caption uses a lighter grey at 12sp/18sp, set apart from the value texts, which
        // share 34363D at 14sp/21sp.
        Text(
            text = "سقف مبلغ: ",
            style = TextStyle(
                color = Color(0xFF797D8D),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppTypography.fontFamily,
                lineHeight = 18.sp
            )
        )

        // No spacer is added here, so the icon touches the caption.
        if (icon != null) {
            icon()
        }

        // Takes all leftover width, pushing the value group to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // isBlank also catches whitespace-only text, so "  " shows the not-set caption instead of
        // being parsed.
        if (label.isBlank()) {
            Text(
                text = "تنظیم نشده",
                style = TextStyle(
                    color = Color(0xFF34363D),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 21.sp
                )
            )
        } else {
            // The shown text is formatAmount's output for the parsed value, not the label as
            // passed in.
            Text(
                text = DateUtils.formatAmount(DateUtils.parseAmount(label)),
                style = TextStyle(
                    color = Color(0xFF34363D),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 21.sp
                )
            )

            // The unit and its 6dp gap appear only when an amount is set.
            Spacer(modifier = Modifier.width(6.dp))

            Text(
                text = "ریال",
                style = TextStyle(
                    color = Color(0xFF34363D),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 21.sp
                )
            )
        }
    }
}
