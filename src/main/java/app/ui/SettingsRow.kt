/*
 * Draws one row for a BankItem: an optional small icon, then the item's name on a single line,
 * pushed to the right edge and cut off with an ellipsis when it is too long.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bank.BankItem
import app.theme.AppTypography.fontFamily as AppFontFamily

/**
 * A null iconRes drops the image entirely, so the text then starts at the row's start edge.
 */
@Composable
fun SettingsRow(iconRes: Int?, item: BankItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (iconRes != null) {
            // The end padding comes after size, so it shrinks the drawing area inside the 24 dp
            // box rather than adding to it. The picture gets 20 dp of width and the row still uses
            // 24 dp.
            Image(
                painter = painterResource(iconRes),
                contentDescription = item.name,
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 4.dp)
            )
        }
        // weight(1f) gives the text all the width left after the icon. Because of that,
        // TextAlign.Right places short names against the far edge, and maxLines 1 with Ellipsis
        // truncates long ones.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = Color(0xFF4B4D58),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 22.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
