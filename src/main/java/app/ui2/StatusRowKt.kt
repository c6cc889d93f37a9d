/*
 * Draws one full-width row captioned "پیام های ارسالی: " (sent messages). Its value, at the far
 * end, is the caption of whatever findRuleFilter returns for id. An optional icon follows the
 * caption after a 4dp gap.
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
import tormeren.findRuleFilter

@Composable
fun StatusRow(id: String, icon: (@Composable () -> Unit)?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "پیام های ارسالی: ",
            style = TextStyle(
                color = Color(0xFF797D8D),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppTypography.fontFamily,
                lineHeight = 18.sp
            )
        )

        // The 4dp gap is added only together with the icon, so a null icon leaves the weighted
        // spacer right after the caption.
        if (icon != null) {
            Spacer(modifier = Modifier.width(4.dp))
            icon()
        }

        // Fills the free width so the value text sits at the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // A null lookup result shows an empty string, so the row keeps its layout with no value
        // shown.
        Text(
            text = findRuleFilter(id)?.caption ?: "",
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
