/*
 * Returns the column content of one plan card, laid out top to bottom as a header row, an optional
 * badge row and a description line. The isPaid flag drives most of the layout. Paid plans get a
 * radio icon that reflects isSelected, a taller header and a price stack with the struck-through
 * original price. Free plans show only the price text at the end of the row. Every string arrives
 * preformatted, so the card does no number formatting of its own.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography.fontFamily as AppFontFamily
import icons.RadioButtonIcon.RadioButton as RadioButtonIcon
import icons.RadioButtonSelectedIcon.RadioButtonSelected as RadioButtonSelectedIcon

/**
 * Card content of a subscription plan: title row with the price, an optional
 * "advanced settings" badge with the monthly price, and the description.
 */
internal fun subscriptionPlanCardContent(
    showTopSpacer: Boolean,
    isPaid: Boolean,
    advancedFeatures: String,
    description: String,
    isSelected: Boolean,
    title: String,
    price: String,
    originalPrice: String,
    monthlyPrice: String,
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(9.dp)) {
        // Adds 12dp above the header only when the caller asks for it; otherwise the header starts
        // right at the 9dp padding.
        if (showTopSpacer) {
            Spacer(Modifier.height(12.dp))
        }
        // Paid plans need 43dp to hold the two-line price stack, which is the price row above the
        // 24dp original-price line; free plans use the 24dp of a single text line.
        Row(Modifier.height(if (isPaid) 43.dp else 24.dp)) {
            // The radio icon appears only for paid plans, so a free plan never shows a selection
            // state on the card.
            if (isPaid) {
                if (isSelected) {
                    Icon(RadioButtonSelectedIcon, contentDescription = null, tint = Color(0xFF4CAF50))
                } else {
                    Icon(RadioButtonIcon, contentDescription = null, tint = Color(0xFFB0BEC5))
                }
                Spacer(Modifier.width(10.dp))
            }
            Text(
                text = title,
                modifier = Modifier.height(24.dp),
                color = Color(0xFF1D1E22),
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 24.sp,
            )
            // The weighted spacer takes all free width, pushing the price column and the free-plan
            // price to the far end of the row from the title.
            Spacer(Modifier.weight(1f))
            // For free plans this column stays empty and adds only its 2dp end padding.
            Column(Modifier.padding(end = 2.dp)) {
                if (isPaid) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = price,
                            color = Color(0xFF1D1E22),
                            fontSize = 18.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = AppFontFamily,
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = "تومان",
                            color = Color(0xFF1D1E22),
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppFontFamily,
                        )
                    }
                    // Price before discount, struck through
                    Text(
                        text = originalPrice,
                        modifier = Modifier.height(24.dp),
                        color = Color(0xFF9497A4),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = AppFontFamily,
                        textDecoration = TextDecoration.LineThrough,
                        textAlign = TextAlign.Right,
                        lineHeight = 18.sp,
                    )
                }
            }
            // Free plans place the price after the empty column, in smaller grey text with no
            // currency label and no original price.
            if (!isPaid) {
                Text(
                    text = price,
                    modifier = Modifier.height(24.dp),
                    color = Color(0xFF626572),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 24.sp,
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        // The badge row is gated on advancedFeatures being non-blank, but the badge text is fixed,
        // so the value itself is never displayed.
        if (advancedFeatures.isNotBlank()) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "✓ تنظیمات پیشرفته",
                    modifier = Modifier
                        .background(Color(0xFFEEF2FF), RoundedCornerShape(8.dp))
                        .padding(horizontal = 9.dp, vertical = 3.dp),
                    color = Color(0xFF1B3FC4),
                    fontSize = 11.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 18.sp,
                )
                // monthlyPrice is checked only inside the badge row, so a monthly price without
                // advancedFeatures is not shown; the spacer pushes it to the far end of the row.
                if (monthlyPrice.isNotBlank()) {
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = "ماهانه $monthlyPrice تومان",
                        color = Color(0xFF626572),
                        fontSize = 11.5.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 18.sp,
                    )
                }
            }
            // The extra 6dp comes only with the badge, so the description sits 4dp below the
            // header without it and 10dp plus the badge height with it.
            Spacer(Modifier.height(6.dp))
        }
        // The fixed 24dp height with an 18sp line height leaves room for a single line of
        // description.
        Text(
            text = description,
            modifier = Modifier.height(24.dp),
            color = Color(0xFF626572),
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Right,
            lineHeight = 18.sp,
        )
    }
}
