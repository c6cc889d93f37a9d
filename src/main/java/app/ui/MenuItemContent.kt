/*
 * Lays out one dropdown row: a 24dp icon followed by the item's name on a single line. The row
 * fills the available width and the text takes the remaining space by weight. Long names are
 * therefore cut with an ellipsis rather than pushing the icon out of view.
 */
package app.ui

import app.bank.BankItem
import androidx.compose.foundation.Image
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
import app.theme.AppTypography

/**
 * Content for a dropdown menu item.
 * Displays icon, text.
 */
@Composable
fun MenuItemContent(
    iconRes: Int,
    item: BankItem
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The item name also serves as the icon's content description. Because padding comes after
        // size, the 4dp end padding is taken from inside the 24dp box, so the image is drawn 20dp
        // wide.
        Image(
            painter = painterResource(iconRes),
            contentDescription = item.name,
            modifier = Modifier
                .size(24.dp)
                .padding(end = 4.dp)
        )

        // TextAlign.Right is absolute rather than start-relative, so the name sits against the
        // right edge of its weighted slot in any layout direction.
        Text(
            item.name,
            style = TextStyle(
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                textAlign = TextAlign.Right,
                color = Color(0xFF4B4D58)
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
    }
}
