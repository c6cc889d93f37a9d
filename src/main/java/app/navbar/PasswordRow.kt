/*
 * Draws one settings row with a fixed Persian label at the start and a toggle switch pushed to the
 * far end by SpaceBetween. The switch shows the caller's checked value and passes each change
 * directly to viewModel. The row keeps no toggle state of its own, so the switch only moves when
 * the caller recomposes it with a new checked value.
 */
package app.navbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.ui.SettingsCallback
import app.ui.settings.WordTransitionLambda

internal object PasswordRow {
    @Composable
    fun show(
        checked: Boolean, viewModel: SettingsCallback,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier
                .fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically
        ) { // اول: Text
            Text(
                text = "ارسال پیامک\u200cهای رمز یک\u200cبارمصرف",
                color = Color(0xFF34363D),
                fontSize = 18.sp,
                fontWeight = FontWeight.W700,
                fontFamily = AppTypography.fontFamily,
                lineHeight = 27.sp
            )
            // Keyed on checked, so a new WordTransitionLambda is built only when the switch state
            // flips, not on every recomposition of the row.
            val semantics = remember(checked) {
                WordTransitionLambda(checked, 3)
            }
            // The false argument leaves mergeDescendants off, so this modifier adds its properties
            // to the switch's own node without merging child semantics into it.
            SwitchComponent.ToggleSwitch(
                checked = checked,
                onCheckedChange = viewModel,
                modifier = Modifier.semantics(false, semantics)
            )
        }
    }
}
