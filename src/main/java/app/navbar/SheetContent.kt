/*
 * Lays out the inside of a bottom sheet as one vertically scrollable column: a header row, an
 * optional secondary line, the caller's content slot, and then a row of two equal-width buttons.
 * The header row starts with fixed text and shows description beside it. The title appears on its
 * own line underneath. Empty strings simply drop their text and any spacing tied to it. The column
 * extends ColumnScope, so it can be called from inside ModalBottomSheet's content. The caller's
 * slot runs inside this inner Column's scope.
 */
package app.navbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.ui.ActionCallback
import app.ui.ResultLambda

@Composable
fun ColumnScope.SheetContent(
    title: String,
    description: String,
    secondaryAction: ActionCallback,
    primaryAction: ResultLambda,
    primaryEnabled: Boolean,
    secondaryLabel: String,
    primaryLabel: String,
    content: @Composable ColumnScope.() -> Unit
) {
    // The IME and navigation-bar paddings come before verticalScroll, so the inset space is
    // removed from the scroll viewport and the buttons can still be scrolled above the keyboard.
    // Because background is applied after padding, it paints only inside the 16dp margin.
    Column(
        Modifier
            .fillMaxWidth()
            .imePadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .background(Color.White),
        Arrangement.Top,
        Alignment.Start,
    ) {
        // Items are packed toward the start with 4dp between them, so the description sits right
        // next to the header text instead of being pushed to the far edge.
        Row(
            Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp,
                Alignment.Start)
        ) {
            Text(
                "انتخاب حساب",
                style = TextStyle(
                    color = Color(0xFF1D1E22),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 27.sp
                )
            )
            // When description is empty, nothing is composed here and the header text stands alone
            // in the row.
            if (description.isNotEmpty())
                Text(
                    description,
                    style = TextStyle(
                        color = Color(0xFF1D1E22),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTypography.fontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 18.sp
                    )
                )
        }
        // The 12dp spacer sits inside this check, so an empty title leaves no extra gap before the
        // content slot.
        if (title.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            Text(
                title,
                style = TextStyle(
                    color = Color(0xFF9497A4),
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    fontFamily = AppTypography.fontFamily,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Right
                )
            )
        }
        // The fixed gaps are 16dp before the caller's content and 24dp after it, whatever the
        // content's size.
        Spacer(Modifier.height(16.dp))
        content()
        Spacer(Modifier.height(24.dp))
        // Both buttons use weight(1f), so they split the width left after the 12dp gap. For
        // example, a 360dp-wide row leaves 348dp, and each button gets 174dp.
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The secondary button has no enabled flag, so secondaryAction can be triggered at any
            // time, even while the primary button is disabled.
            OutlinedButton(
                onClick = { secondaryAction() },
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.White,
                    contentColor = Color(0xFF5185FF)
                ),
                border = BorderStroke(1.dp, Color(0xFF5185FF)),
                content = {
                    ButtonLabel(secondaryLabel)
                }
            )
            // When primaryEnabled is false, Material draws the button in its disabled colours and
            // ignores taps, so primaryAction is not invoked.
            Button(
                onClick = { primaryAction() },
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                enabled = primaryEnabled,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF5185FF),
                    contentColor = Color.White
                ),
                content = {
                    ButtonLabel(primaryLabel)
                }
            )
        }
    }
}
