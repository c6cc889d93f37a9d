/*
 * Draws the currency picker body: a header with icon and title, a divider, one radio row per
 * option, and a Cancel/Confirm button row. It keeps no state of its own. The caller passes the
 * selected value in and learns of taps through onSelect. The checked mark therefore moves only
 * when the caller recomposes with a new selected value. Cancel and Confirm call the supplied
 * lambdas directly and pass no selection with them.
 */
package app.affiliate

import icons.MoneyIcon.money as MoneyIcon
import icons.RadioButtonIcon.RadioButton as RadioButtonIcon
import icons.RadioButtonSelectedIcon.RadioButtonSelected as RadioButtonSelectedIcon
import app.theme.AppTypography
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Options are matched to selected by string equality. A selected value that is not in the list
 * leaves every row unchecked, and duplicate entries would all show as checked.
 */
@Composable
internal fun OptionListContent(
    options: List<String>,
    onSelect: (String) -> Unit,
    selected: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    Column(modifier = Modifier.background(Color(0xFFFFFFFF))) {
        // Header: icon and title
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = MoneyIcon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFF63C2A3)
            )
            Spacer(Modifier.width(9.dp))
            Text(
                text = "نمایش واحد پول",
                color = Color(0xFF4B4D58),
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 24.sp
            )
        }
        Spacer(Modifier.height(12.dp))
        HorizontalDivider(color = Color(0xFF4CAF50))
        Spacer(Modifier.height(16.dp))
        // Each row, and the icon inside it, reports the row's own option string. The index is used
        // only to decide the spacing after the row.
        options.forEachIndexed { index, option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clickable { onSelect(option) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the icon and its tint change with selection: the filled mark in green for
                // the match, the plain mark in grey otherwise. The option text keeps the same
                // color either way.
                if (selected == option) {
                    // The icon has its own clickable with the same callback, so a tap on the icon
                    // reports the same option as a tap elsewhere on the row.
                    Icon(
                        imageVector = RadioButtonSelectedIcon,
                        contentDescription = null,
                        modifier = Modifier.clickable { onSelect(option) },
                        tint = Color(0xFF4CAF50)
                    )
                } else {
                    Icon(
                        imageVector = RadioButtonIcon,
                        contentDescription = null,
                        modifier = Modifier.clickable { onSelect(option) },
                        tint = Color(0xFFB0BEC5)
                    )
                }
                Spacer(Modifier.width(8.dp))
                Text(
                    text = option,
                    color = Color(0xFF2C2C2E),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 24.sp
                )
            }
            // Gap between options, none after the last one
            if (index < options.lastIndex) {
                Spacer(Modifier.height(21.dp))
            }
        }
        // With two options, the list puts 21dp between the rows plus this 21dp before the buttons.
        // With an empty list, only this spacer stands between the divider and the buttons.
        Spacer(Modifier.height(21.dp))
        // Both buttons use weight(1f), so they split the row width equally after the 12dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFFFFF)),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            // Cancel is wired to onCancel, which CurrencyDialog fills with onDismiss. Its
            // elevation is forced to zero.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color(0xFFFFFFFF),
                    contentColor = Color(0xFF5185FF)
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                border = BorderStroke(1.dp, Color(0xFF5185FF)),
                content = CurrencyDialogLabels.cancelLabel
            )
            // Confirm sends no value; the caller reads the choice it already received through
            // onSelect. There is no elevation override, so this filled button keeps the default
            // button elevation.
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF5185FF),
                    contentColor = Color.White
                ),
                border = BorderStroke(1.dp, Color(0xFF5185FF)),
                content = CurrencyDialogLabels.confirmLabel
            )
        }
    }
}
