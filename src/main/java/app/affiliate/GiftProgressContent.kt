/*
 * Draws a white rounded card with two lines of counts and a segmented capsule progress bar. The
 * caller supplies every number, and nothing is stored between compositions. Each count is turned
 * into text by DateUtils.formatNumber and followed by a fixed label. The bar has one equal-width
 * segment for each of totalSlots, and the last filledCount segments are coloured.
 */
package app.affiliate

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.util.DateUtils

@Composable
fun GiftProgressContent(
    freeWeeks: Int,
    receivedCount: Int,
    totalSlots: Int,
    filledCount: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Row 1: received and remaining gifts
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Starts the first row, which SpaceBetween pushes to opposite ends of the card width.
            Text(
                text = DateUtils.formatNumber(receivedCount.toString()) + " نفر هدیه تو را دریافت کردند",
                color = Color(0xFF626572),
                fontSize = 12.sp,
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight(500),
                lineHeight = 18.sp
            )
            // The remaining count is totalSlots minus receivedCount and is not clamped: 10 slots
            // and 3 received shows 7, but 12 received would show -2.
            Text(
                text = DateUtils.formatNumber((totalSlots - receivedCount).toString()) + " هدیه مانده",
                color = Color(0xFF797D8D),
                fontSize = 12.sp,
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Left,
                lineHeight = 18.sp
            )
        }

        // This line spans the full width, so TextAlign.Right places it at the right edge instead
        // of after the row above.
        Text(
            text = DateUtils.formatNumber(freeWeeks.toString()) + " هفته رایگان تا اینجا",
            color = Color(0xFF626572),
            fontSize = 12.sp,
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Right,
            lineHeight = 18.sp,
            modifier = Modifier.fillMaxWidth()
        )

        // Separates the text lines from the progress bar.
        Spacer(modifier = Modifier.height(12.dp))

        // Progress bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp) // Fixed height for capsule
                .clip(RoundedCornerShape(50))
                .background(Color(0xFFF5F7FD))
                .border(1.dp, Color(0xFF50BA98), RoundedCornerShape(50))
                .padding(horizontal = 1.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each segment gets weight 1f, so all segments share the width equally. A totalSlots
            // of zero or less draws no segments and leaves only the empty bordered capsule.
            repeat(totalSlots) { index ->
                // The last filledCount slots are drawn filled
                val isFilled = index >= (totalSlots - filledCount)
                // The Row's 1dp spacing leaves gaps between segments, and its 1dp horizontal
                // padding keeps the end segments inside the border.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(if (isFilled) Color(0xFF50BA98) else Color.Transparent)
                )
            }
        }
    }
}
