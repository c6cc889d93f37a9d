/*
 * Lays out a full-width white card column holding a 48dp leading graphic, a bold centered title,
 * an optional divider and subtitle, and a fixed-size outlined action button whose label
 * ButtonLabel2 draws. The fields are captured at construction, and each invoke composes them again
 * with changed flags 0, ignoring p2.
 */
package app.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import androidx.compose.runtime.Composable
import app.compose.Casts.unsafeCast

class ContentCard(private val enabled: Boolean, private val icon: ImageVector, private val title: String, private val subtitle: String, private val onAction: () -> Unit, private val actionLabel: String) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().background(Color(4294967295L)), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            // When enabled is true the card shows a tinted vector icon, and otherwise it draws a
            // drawable resource. Both are 48dp, so the layout below does not shift.
            if (enabled) {
                Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = Color(4294419623L))
            } else {
                Image(painter = painterResource(2131165342), contentDescription = null, modifier = Modifier.size(48.dp), contentScale = ContentScale.Fit)
            }
            // Without a subtitle the fixed vertical space is 48 icon + 20 + 24 + 42 button + 16 =
            // 150dp, plus the title's lines at 27sp each.
            Spacer(modifier = Modifier.height(20.dp))
            Text(text = title, color = Color(4280098338L), style = TextStyle(color = Color(4280098338L), fontSize = 18.sp, fontWeight = FontWeight(700), fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Center, lineHeight = 27.sp))
            // An empty subtitle skips both the divider and the subtitle text. The card then loses
            // the divider's 17dp (a 1dp line plus 8dp vertical padding on each side) and the
            // subtitle's own height.
            if (subtitle != "") {
                HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(15.dp, 8.dp), thickness = 1.dp, color = Color(4284727971L))
                Text(text = subtitle, color = Color(4284638578L), style = TextStyle(color = Color(4284638578L), fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Center, lineHeight = 21.sp))
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The button stays 184 by 42dp whatever the label's length. The label sets its own
            // text color, so the button's contentColor does not color it.
            OutlinedButton(onClick = onAction, modifier = Modifier.size(184.dp, 42.dp), shape = RoundedCornerShape(8.dp), border = BorderStroke(1.dp, Color(4283532799L)), colors = ButtonDefaults.outlinedButtonColors(containerColor = Color(4294967295L), contentColor = Color(4294967295L))) {
                // Here this is the button's RowScope, and the label is composed into the current
                // Composer with changed flags 0.
                ButtonLabel2(actionLabel).invoke(this, currentComposer, 0)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        })(p1, 0)
    }
}
