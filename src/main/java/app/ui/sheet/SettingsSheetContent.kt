/*
 * Renders a scrollable settings sheet where the user picks which SMS messages are sent (deposit,
 * withdrawal or both) and whether the balance is hidden. The caller owns the three MutableState
 * toggles, and each switch writes straight into its state. Reading .value during composition makes
 * the sheet recompose when those states change. Nothing is reported back until the confirm button
 * reads the current states and hands them to onConfirm, while the outlined button only forwards to
 * onAdvancedClick.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.compose.Casts.unsafeCast

@Composable
fun ColumnScope.SettingsSheetContent(
    scrollState: ScrollState,
    unlocked: Boolean,
    depositChecked: MutableState<Boolean>,
    withdrawChecked: MutableState<Boolean>,
    hideBalanceChecked: MutableState<Boolean>,
    onAdvancedClick: () -> Unit,
    onConfirm: (messageTypes: Pair<Boolean, Boolean>, hideBalance: Boolean) -> Unit
){
    // Modifier order matters here. Background comes before padding, so the white fill covers the
    // 16dp inset. Padding comes before verticalScroll, so the inset stays fixed while the content
    // scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFFFFF))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // title
        Text(
            "بگویید چه پیامک‌هایی ارسال شود",
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            color = Color(0xFF1D1E22),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Right
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            "شما می‌توانید تعریف کنید که فقط پیامک‌های واریز یا برداشت یا هر دو ارسال شوند.",
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            color = Color(0xFF626572),
            textAlign = TextAlign.Right
        )
        Spacer(modifier = Modifier.height(16.dp))

        // options: label, checked, change handler
        val items = listOf(
            Triple("واریز", depositChecked.value, { it: Boolean -> depositChecked.value = it }),
            Triple("برداشت", withdrawChecked.value, { it: Boolean -> withdrawChecked.value = it }),
            Triple("عدم نمایش موجودی حساب شما", hideBalanceChecked.value, { it: Boolean -> if (unlocked) hideBalanceChecked.value = it })
        )
        // Each Triple holds a label, the checked value read at composition, and a setter. Index 2
        // marks the hide-balance entry by position only, so reordering the list would move the
        // divider and the lock rule onto another row. The hide-balance setter also checks
        // unlocked, so any change is dropped while locked.
        items.forEachIndexed { idx, (label, checked, onChange) ->
            // the hide-balance option is only available when unlocked
            val enabled = if (idx == 2) unlocked else true
            // A divider, followed by a 12dp gap, separates the two message-type switches from the
            // balance option.
            if (idx == 2) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = Color(0xFFD5D9E2),
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(12.dp))
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled rows draw their label in the lighter grey, so the locked option reads
                // as unavailable next to its disabled switch.
                Text(
                    label,
                    fontFamily = AppTypography.fontFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    color = if (enabled) Color(0xFF34363D) else Color(0xFFB0B3BD)
                )
                Switch(checked = checked, onCheckedChange = onChange, enabled = enabled)
            }
            Spacer(Modifier.height(12.dp))
        }

        // With wrapContentWidth(Alignment.Start) and right-aligned text, this note sits against
        // the start edge, which is the right edge in a right-to-left layout.
        Text(
            "با فعال کردن این گزینه، گیرنده موجودی حساب شما را نمی بیند.(تنظیمات پیشرفته) ",
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            color = Color(0xFF626572),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.Start),
            textAlign = TextAlign.Right
        )

        Spacer(Modifier.height(8.dp))
        // This label is plain text with no click handler. The advanced action is reached only
        // through the outlined button below.
        Text(
            "تنظیمات پیشرفته",
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            color = Color(0xFF626572),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.Start),
            textAlign = TextAlign.Right
        )
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFFFFF)),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            // Confirm needs at least one message type. With deposit=false and withdraw=false,
            // canConfirm is false and the button is disabled. The hide-balance value has no effect
            // on this check.
            val canConfirm = depositChecked.value || withdrawChecked.value
            // Both buttons take weight 1f, so they split the row width equally after the 12dp gap.
            // Their content lambdas come from ComposeSingletonsB.
            OutlinedButton(
                onClick = onAdvancedClick,
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(width = 1.dp, color = Color(0xFF5185FF)),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Color(0xFF5185FF),
                    containerColor = Color(0xFFFFFFFF)
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                content = unsafeCast(ComposeSingletonsB.composableLambda0)
            )

            // Values are read at click time, not at composition. For example, with deposit on,
            // withdraw off and hide balance on, this calls onConfirm(true to false, true). The
            // pair always puts deposit first and withdraw second.
            Button(
                onClick = { onConfirm(depositChecked.value to withdrawChecked.value, hideBalanceChecked.value) },
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                enabled = canConfirm,
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(width = 1.dp, color = Color(0xFF5185FF)),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF5185FF), contentColor = Color(0xFFFFFFFF)),
                content = unsafeCast(ComposeSingletonsB.composableLambda1)
            )

        }

    }
}
