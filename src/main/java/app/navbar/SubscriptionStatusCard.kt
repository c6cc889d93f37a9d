/*
 * Renders a card describing the current subscription state. A when over LoadState turns the state
 * into a SubscriptionBoxUiModel holding a border color, an icon, a title, a message and a button
 * flag, and the layout below reads only those six values. The card is a bordered white row holding
 * one weighted column: a title row with an optional icon, a right-aligned message, and an optional
 * action button. The button shows only when the state's flag and the caller's hasAction are both
 * true, and a click goes straight to onActionClick. No state is held here, so the card simply
 * recomposes from whatever state it is given.
 */
package app.navbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.plan.status.ActiveState
import app.plan.status.DailyLimitReached
import app.plan.status.ExpiringSoonState
import app.plan.status.FreeExpiredState
import app.plan.status.LoadState
import app.plan.status.PaidExpiredState
import app.plan.status.RuleLimitReached
import app.theme.AppTypography
import icons.DangerIcon
import app.util.DateUtils

/**
 * hasAction can only suppress the button; a state whose model sets the flag to false, such as
 * ActiveState, never shows it even when hasAction is true.
 */
@Composable
fun SubscriptionStatusCard(
    state: LoadState,
    onActionClick: ( ) -> Unit,
    hasAction:Boolean
) {
    // The model is destructured by position, so each branch must pass its six arguments in
    // component order. Because this when is an expression with no else branch, it compiles only if
    // these six cases cover every LoadState subtype, so a new subtype needs a branch here.
    val (borderColor, iconVector, iconRes, title, message, showButton) = when (state) {
        is FreeExpiredState -> SubscriptionBoxUiModel(
            Color(0xFFF7A4A7),
            DangerIcon.dangerIcon,
            null,
            "تمدید اشتراک",
            "اشتراک طلایی رایگان شما به پایان رسید. برای فعال‌سازی، اشتراکتان را تمدید کنید.",
            true
        )

        is PaidExpiredState -> SubscriptionBoxUiModel(
            Color(0xFFF7A4A7),
            DangerIcon.dangerIcon,
            null,
            "تمدید اشتراک",
            "اشتراک  ${state.planName}  شما به پایان رسید. برای فعال‌سازی، اشتراکتان را تمدید کنید.",
            true
        )

        is ExpiringSoonState -> {
            // The day count is formatted once and reused, so both mentions in the message match.
            // For example, remainingDays = 3 becomes "3", which is passed through
            // DateUtils.formatNumber before being inserted.
            val formattedDays = DateUtils.formatNumber(
                state.remainingDays.toString()
            )
            // Every warning state uses the same border color and DangerIcon. Only ActiveState uses
            // a different border, no icon and no button.
            SubscriptionBoxUiModel(
                Color(0xFFF7A4A7),
                DangerIcon.dangerIcon,
                null,
                "تمدید اشتراک",
                "$formattedDays روز مانده به پایان اشتراک ${state.planName} پس از $formattedDays روز فقط “ یک فیلتر بدون تنظیمات پیشرفته” فعال می‌ماند",
                true
            )
        }

        is ActiveState -> SubscriptionBoxUiModel(
            Color(0xFF63C2A3),
            null,
            null,
            "وضعیت اشتراک",
            "${
                DateUtils.formatNumber(
                    state.remainingDays.toString()
                )
            } روز مانده به پایان اشتراک ${state.planName} ",
            false
        )

        is RuleLimitReached -> SubscriptionBoxUiModel(
            Color(0xFFF7A4A7),
            DangerIcon.dangerIcon,
            null,
            "ارتقای پلن اشتراک",
            "شما برای ساخت فیلتر جدید یا اضافه نمودن تنظیمات پیشرفته، به اشتراک بالاتری نیاز دارید.",
            true
        )

        is DailyLimitReached -> SubscriptionBoxUiModel(
            Color(0xFFF7A4A7),
            DangerIcon.dangerIcon,
            null,
            "ارتقای پلن اشتراک",
            "تعدادی از پیام‌ها به دلیل محدودیت طرح از دست می‌رود.",
            true
        )
    }

    // The border uses this shape, but the background builds its own RoundedCornerShape with the
    // same 6.dp radius. Changing one radius without the other lets the fill's corners drift from
    // the border's corners.
    val shape = RoundedCornerShape(6.dp)
    // --- کارت ---
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, shape)
            .background(Color(0xFFFFFFFF), RoundedCornerShape(6.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // --- ستون اصلی ---
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // --- ردیف عنوان + آیکون ---
            Row(
                modifier = Modifier.height(27.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The vector is checked before the resource, so a model that sets both shows only
                // the vector. When both are null, as for ActiveState, the row holds just the
                // title.
                if (iconVector != null) {
                    // The tint is a fixed color rather than borderColor, so the icon keeps this
                    // color even if a state's border color changes.
                    Icon(
                        imageVector = iconVector,
                        contentDescription = null,
                        modifier = Modifier.size(21.dp),        //عرض و طول سایز اینکن
                        tint = Color(0xFFF7A4A7)
                    )
                } else if (iconRes != null) {
                    // Color.Unspecified draws the resource in its own colors instead of tinting
                    // it.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(21.dp),    //عرض و طول سایز اینکن
                        tint = Color.Unspecified
                    )
                }
                // The 27.sp line height matches the 27.dp height of the enclosing row, so a single
                // title line fills the row.
                Text(
                    text = title,
                    color = Color(0xFF1D1E22),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 27.sp   //27px line-height
                )
            }

            // --- متن توضیح ---
            Text(
                text = message,
                color = Color(0xFF797D8D),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 21.sp   // 21px line-height
            )

            // --- دکمه (اختیاری) ---
            if (showButton && hasAction) {
                // The size is fixed at 140 by 42 dp, so the label has to fit within 140 dp of
                // width.
                Button(
                    onClick = onActionClick,
                    modifier = Modifier
                        .height(42.dp)
                        .width(140.dp),
                    shape = RoundedCornerShape(6.dp),//BorderRadius 6px و دور گرد:
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF5185FF),
                        contentColor = Color.White
                    )
                ) {
                    // The label is the same fixed string for every state that shows the button,
                    // whatever title that state uses.
                    Text(
                        text = "تمدید اشتراک",
                        fontSize = 14.sp,
                        lineHeight = 21.sp,   //line-height: 21px;
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppTypography.fontFamily
                    )
                }
            }
        }
        // --- کارت ---
    }
}
