/*
 * Draws the expanded body of an animated section as a top-padded column with one clickable row per
 * sub-item of the given `RoleData`. Each row shows a fixed indent, a small round bullet and the
 * sub-item's bold title. Tapping a row runs a `SwitchingCallback` built from the owner and that
 * sub-item.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/**
 * `state` supplies the rows, and `owner` is handed to every row's click handler.
 */
class AnimatedRowListContent(val state: RoleData, val owner: DatabaseCoroutineHolder) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow the order of `subItems`; an empty list leaves only the padded, empty
            // column.
            for (subItem in state.subItems) {
                // A new `SwitchingCallback` is created for each row on each composition, tying the
                // tap to that row's sub-item.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp)
                        .clickable(onClick = SwitchingCallback(owner, subItem)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 44 dp indent plus the 6 dp bullet and the 8 dp gap place every title 58
                    // dp from the row's start.
                    Spacer(Modifier.width(44.dp))
                    Box(
                        Modifier
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFD8F0E8))
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = subItem.title,
                        color = Color(0xFF34363D),
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.W700,
                        fontFamily = AppTypography.fontFamily,
                        lineHeight = 21.sp
                    )
                }
            }
        }
    }
}
