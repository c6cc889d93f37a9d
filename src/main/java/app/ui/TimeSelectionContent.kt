/*
 * Draws the hour picker: a bold title, a wheel of 24 two-digit hour labels, and a row with a back
 * button and a confirm button. The wheel's selection callback and the confirm callback are both
 * built around the same selectedHour state, which links the wheel to the confirm step. The back
 * button calls onBack directly.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.util.DateUtils
import app.util.DrawableCompat
import app.ui.ScheduleUi
import app.ui.DispatchLambda
import app.ui.SwitchingCallback
import app.ui.MainLambdas

/** Hour selection content: title, hour wheel and two action buttons. */
class TimeSelectionContent(
    private val hourCount: Int,
    private val selectedHour: MutableIntState,
    private val onBack: () -> Unit,
    private val onHourPicked: (Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "انتخاب ساعت",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                color = MaterialTheme.colorScheme.onSurface
            )
            Spacer(Modifier.height(20.dp))
            // Each hour is padded to two digits before DateUtils.toLocalDigits converts it, so 7
            // goes in as "07". The list is rebuilt on every recomposition.
            val items = (0..23).map { h -> DateUtils.toLocalDigits(h.toString().padStart(2, '0')) }
            // The start index comes from hourCount, bounded by 0 and 23 to match the 24 labels,
            // not from selectedHour. The selection callback is remembered without keys, so it
            // keeps the selectedHour it first captured.
            ScheduleUi.wheelPicker(
                items = items,
                currentIndex = DrawableCompat.clamp(hourCount, 0, 23),
                onSelection = remember { DispatchLambda(selectedHour, 1) },
                modifier = Modifier.width(100.dp)
            )
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons have weight 1, so they split the row equally after the 12 dp gap.
                OutlinedButton(
                    onClick = onBack,
                    modifier = Modifier.weight(1f).height(45.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White, contentColor = Color(0xFF5185FF)),
                    border = BorderStroke(1.dp, Color(0xFF5185FF)),
                    content = MainLambdas.footerLambda
                )
                // The key is onHourPicked only, so passing a new selectedHour state alone does not
                // rebuild this callback.
                Button(
                    onClick = remember(onHourPicked) { SwitchingCallback(2, onHourPicked, selectedHour) },
                    modifier = Modifier.weight(1f).height(45.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF5185FF), contentColor = Color.White),
                    content = MainLambdas.dialogLambda
                )
            }
        }
    }
}
