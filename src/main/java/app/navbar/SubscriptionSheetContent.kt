/*
 * Builds the body of a sheet as column content. It has a title row with an optional icon, an
 * optional subtitle, a single-line text field bound to inputState, and a row with a secondary
 * outlined button and a primary submit button. Typing writes straight into inputState. The primary
 * button hands onSubmit and that same state to a ClickHandler. The input mode chooses phone
 * formatting and a phone keyboard. isPrimaryEnabled is read on each composition, so the primary
 * button follows that state. All settings are fixed at construction.
 */
package app.navbar

import app.screens.ButtonLabel
import app.ui.ClickHandler
import app.ui.PermissionActionLambda
import app.ui.TrailingIconContent
import app.theme.AppTypography
import app.util.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Implements the composable ColumnScope function type, so an instance can be passed directly where
 * column content is expected.
 */
class SubscriptionSheetContent(
    private val subtitle: String,
    private val showDivider: Boolean,
    private val inputMode: InputTypeHolder,
    private val showIcon: Boolean,
    private val icon: ImageVector,
    private val title: String,
    private val inputState: MutableState<String>,
    private val inputHint: String,
    private val inputExtra: PermissionActionLambda,
    private val onOutlinedClick: () -> Unit,
    private val onSubmit: (String) -> Unit,
    private val secondaryLabel: String,
    private val isPrimaryEnabled: State<Boolean>,
    private val primaryLabel: String
) : @Composable ColumnScope.() -> Unit {
    /**
     * The outer ColumnScope receiver is not used; everything goes into a new full-width Column.
     * Padding is applied before background, so the 16dp margin is not painted white by this
     * Column.
     */
    @Composable
    override fun ColumnScope.invoke() {
        // محتوا
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(Color.White)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
            ) {
                // The icon is 32dp and tinted. Its null contentDescription leaves it out of
                // accessibility output.
                if (showIcon) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(32.dp), tint = Color(0xFF44C3A4))
                }
                Text(
                    title,
                    style = TextStyle(
                        color = Color(0xFF1D1E22),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.fontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = (1.5*18).sp
                    )
                )
            }
            // An empty subtitle skips both the text and its 12dp spacer above it.
            if (subtitle.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
                Text(
                    subtitle,
                    style = TextStyle(
                        color = Color(0xFF626572),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.fontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 22.sp,
                    )
                )
            }
            // With the divider, there is 6dp on each side of the line. Without it, a single 12dp
            // gap keeps the text field at about the same distance below.
            if (showDivider) {
                Spacer(Modifier.height(6.dp))
                HorizontalDivider(color = Color(0xFF4CAF50))
                Spacer(Modifier.height(6.dp))

            } else {
                Spacer(Modifier.height(12.dp))
            }
            // In PHONE mode the field shows DateUtils.formatPhone of the stored text, while
            // onValueChange writes the field's edited text back to inputState unchanged. Any other
            // mode shows and stores the raw value with the default keyboard.
            OutlinedTextField(
                value = if (inputMode == InputTypeHolder.PHONE) DateUtils.formatPhone(inputState.value) else inputState.value,
                keyboardOptions = if (inputMode == InputTypeHolder.PHONE) {
                    KeyboardOptions(keyboardType = KeyboardType.Phone)
                } else {
                    KeyboardOptions.Default
                    },
                textStyle = MaterialTheme.typography.labelLarge.copy(
                    color = Color(0xFF9497A4),
                    textAlign = TextAlign.Right,
                ),
                onValueChange = { inputState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = InputLabelContent(inputHint),
                trailingIcon = TrailingIconContent(2, inputMode, inputExtra),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldColors.colors(),
            )

            Spacer(Modifier.height(24.dp))

            // دکمه‌ها
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                // Weight 1f on both buttons splits the row's width equally between them. The
                // outlined button calls onOutlinedClick directly and does not read the input.
                OutlinedButton(
                    onClick = onOutlinedClick,
                    border = BorderStroke(1.dp, Color(0xFF5185FF)),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.White,
                        contentColor = Color(0xFF5185FF)
                    ),
                    elevation = ButtonDefaults.buttonElevation(0.dp),
                    modifier = Modifier
                        .weight(1f)
                        .height(45.dp)
                ) {
                    ButtonLabel(mode = 1, label = secondaryLabel)
                }
                // remember is keyed on onSubmit, so one ClickHandler survives recompositions and
                // is rebuilt only when onSubmit changes. inputState is not a key, so the handler
                // keeps the state object it first captured.
                Button(
                    onClick = remember(onSubmit) { ClickHandler(onSubmit, inputState, 2) },
                    modifier = Modifier
                        .weight(1f)
                        .height(45.dp),
                    enabled = isPrimaryEnabled.value,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF5185FF),
                        contentColor = Color.White
                    ),
                    border = BorderStroke(1.dp, Color(0xFF5185FF)),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // The primary label is drawn through RightAlignedText rather than ButtonLabel,
                    // unlike the secondary button.
                    RightAlignedText(text = primaryLabel)
                }
            }
        }
    }
}
