/*
 * Draws a single row for one ServiceItem: a 24dp icon, the item's title in bold, and a small
 * trailing arrow. The class is a composable content lambda over ColumnScope, so a caller hands it
 * to a Column-based container, and invoke draws the row into the given composer. The ServiceItem
 * is fixed at construction, and each invoke reads its icon and title again.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.Casts.unsafeCast
import app.theme.AppTypography

class CardItemContent(
    private val cardInfo: ServiceItem
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(colScope: ColumnScope, composer: Composer, composerChanged: Int) {
        // The composable body is cast to a plain function and called with the received composer
        // and changed flags fixed at 0; colScope and composerChanged are not used.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        Row(
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 9.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // The title doubles as the content description, so screen readers announce the
                // icon by the item's title.
                Image(
                    painter = painterResource(id = cardInfo.icon),
                    contentDescription = cardInfo.title,
                    modifier = Modifier.size(24.dp)
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Weight 1f gives the title all width left after the fixed parts. Those are the 24dp
            // icon, the 8dp and 12dp spacers, the 16dp arrow and 24dp of horizontal padding, so
            // the title gets the row width minus 84dp.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = cardInfo.title,
                    color = Color(0xFF34363D),
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 21.sp
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The arrow is decorative, and its null description keeps it out of accessibility
            // output.
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF292D32)
            )
        }
    })(composer, 0)
    }
}
