/*
 * Builds the body of a bottom sheet as a white, centered column: an optional icon, a right-aligned
 * title, a divider or a gap, an optional subtitle, and a row of action buttons. The constructor
 * flags decide which of these parts appear, while the confirm button is always drawn. Both button
 * clicks go straight to the supplied callbacks, so dismissing or confirming is left to the caller.
 * The cancel label comes from ButtonLabel in mode 0 and the confirm label from TextLabelContent.
 */
package app.screens

import androidx.compose.foundation.Image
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

class ModalBottomSheetContent(
    private val iconRes: Int,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val title: String,
    private val subtitle: String,
    private val cancelText: String,
    private val confirmText: String,
    private val showIcon: Boolean,
    private val showDivider: Boolean,
    private val showButtons: Boolean
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The incoming column scope and changed value are ignored, and the body runs on the given
        // composer with a changed value of 0.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        // Padding comes before the background, so the white fill covers only the area inside the
        // 16dp inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(color = Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // iconRes is resolved only inside this branch, so it has to name a drawable only when
            // showIcon is true.
            if (showIcon) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp)
                )
                Spacer(Modifier.height(12.dp))
            }
            // Full width plus right alignment puts the title against the right edge in any layout
            // direction, because Right, unlike End, does not flip.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Color(0xFF1D1E22),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 27.sp
                )
            )
            // Both branches leave 12dp of spacing under the title. When the divider is shown, it
            // sits between two 6dp halves of that spacing.
            if (showDivider) {
                Spacer(Modifier.height(6.dp))
                HorizontalDivider(color = Color(0xFF4CAF50))
                Spacer(Modifier.height(6.dp))
            } else {
                Spacer(Modifier.height(12.dp))
            }
            // An empty subtitle skips this block and its spacer. Otherwise the gap before the
            // subtitle grows by 12dp, which gives 24dp below the title when no divider is shown.
            if (subtitle.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color(0xFF626572),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = AppTypography.fontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 24.sp
                    )
                )
            }
            Spacer(Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color(0xFFFFFFFF)),
                horizontalArrangement = Arrangement.spacedBy(
                    12.dp,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.Top
            ) {
                // Each button has weight 1f, so with both shown they split the width evenly around
                // the 12dp gap. With showButtons false, the confirm button spans the whole row.
                if (showButtons) {
                    OutlinedButton(
                        onClick = onDismiss,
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
                        content = unsafeCast(ButtonLabel(cancelText,0))
                    )
                }
                // Unlike the cancel button, this one keeps the default button elevation.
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
                    content = unsafeCast(TextLabelContent(confirmText))
                )
            }
        }
        })(composer, 0)
    }
}
