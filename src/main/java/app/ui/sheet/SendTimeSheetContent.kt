/*
 * Renders a scrollable sheet where the user picks between sending at all times and sending within
 * a defined time range, then confirms or cancels. The choice lives in caller-owned MutableState
 * objects. When immediateSelected is true, the range option is selected; when it is false, the
 * always option is selected. Both radio rows read and write that one flag. The range option can be
 * picked only when intervalEnabled is true, and picking it also sets intervalSelected to true.
 * Confirm passes the flag and pendingSelection to onConfirm and then runs onCancel, so both
 * buttons end with the same callback.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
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
import organization.TimeRange

/**
 * pendingSelection is only read here, so the range sent on confirm must be set elsewhere; it is
 * null if nothing set it.
 */
@Composable
fun SendTimeSheetContent(
    intervalEnabled: Boolean,
    immediateSelected: MutableState<Boolean>,
    intervalSelected: MutableState<Boolean>,
    onCancel: () -> Unit,
    onConfirm: (Boolean, TimeRange?) -> Unit,
    pendingSelection: MutableState<TimeRange?>
) {
    // Vertical scrolling keeps the buttons reachable when the sheet is shorter than its content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // TextAlign.Right works here only because fillMaxWidth gives the text the full row width
        // to align within.
        Text(
            text = "زمان‌بندی ارسال پیام‌ها",
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF1D1E22),
            fontFamily = app.theme.AppTypography.fontFamily,
            textAlign = TextAlign.Right,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = "شما می‌توانید تعریف کنید  پیام‌های چه بازه زمانی ارسال شود.",
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            color = Color(0xFF626572),
            fontFamily = app.theme.AppTypography.fontFamily,
            textAlign = TextAlign.Right
        )
        // فاصلهٔ بزرگ‌تر بین متن بالا و لیست انتخاب
        Spacer(modifier = Modifier.height(24.dp))
        // The whole row is clickable, so tapping the label selects the always option just like
        // tapping its radio button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { immediateSelected.value = false },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This button shows as selected whenever the flag is false, for example on first
            // display if the caller starts the flag at false.
            RadioButton(
                selected = !immediateSelected.value,
                onClick = { immediateSelected.value = false }
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text("همیشه", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        // When intervalEnabled is false, both the enabled parameter and the inner check ignore
        // clicks, so the flag cannot switch to the range option.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = intervalEnabled) { if (intervalEnabled) { intervalSelected.value = true; immediateSelected.value = true } },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Disabled styling follows intervalEnabled, but a flag the caller already set to true
            // still shows this button as selected.
            RadioButton(
                selected = immediateSelected.value,
                onClick = { if (intervalEnabled) { immediateSelected.value = true; intervalSelected.value = true } },
                enabled = intervalEnabled
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text("تعریف بازه زمانی", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Each button takes weight 1f, so the two buttons split the width equally after the 12dp
        // gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFFFFF)),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            // Radio taps write straight into the caller's state, so cancelling does not undo a
            // choice already made.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                border = androidx.compose.foundation.BorderStroke(1.dp, Color(0xFF5185FF)),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color(0xFFFFFFFF),
                    contentColor = Color(0xFF5185FF)
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
            ) { Text("لغو") }
            // The flag and range are reported before onCancel runs, so the caller receives the
            // result before the sheet is dismissed.
            Button(
                onClick = {
                    onConfirm(immediateSelected.value, pendingSelection.value)
                    onCancel()
                },
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                border = androidx.compose.foundation.BorderStroke(1.dp, Color(0xFF5185FF)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF5185FF),
                    contentColor = Color.White
                )
            ) { Text("تأیید") }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
