/*
 * Draws the inside of an expandable card as a ColumnScope extension: a clickable header row with
 * an icon, title, subtitle and arrow, then extra content shown only while expanded. The expanded
 * flag is a fixed constructor value, so the card's owner must supply a new instance for it to
 * change. A click only calls the onClick callback and changes no state here. The arrow angle is a
 * State read during composition, so it can change without a new instance.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/**
 * Card content with a clickable header that expands to show more.
 */
class ExpandableCardContent(
    private val callbacks: CardCallbacks,
    private val expanded: Boolean,
    private val item: CardItemData,
    private val subtitle: String,
    private val expandAngle: State<Float>,
    private val expandedContent: ScreenActionLambda
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.padding(12.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
            // The full row width is the tap target; the click is only reported to the callbacks.
            androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth().clickable {
      callbacks.onClick() }, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment = androidx.compose.ui.Alignment.Top) {
                androidx.compose.material3.Icon(imageVector = item.icon, contentDescription = null, modifier = androidx.compose.ui.Modifier.size(24.dp), tint = Color(0xFF50BA98))
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(8.dp))
                // Weight 1f gives the text column all the width left after the fixed 24 dp icon,
                // the spacers and the 16 dp arrow.
                androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.weight(1f), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
                    // The title turns accent green while expanded and stays dark gray while
                    // collapsed.
                    androidx.compose.material3.Text(text = item.title, color = if (expanded) Color(0xFF50BA98) else Color(0xFF34363D), fontSize = 16.sp, fontStyle = androidx.compose.ui.text.font.FontStyle.Normal, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, fontFamily = AppTypography.fontFamily, lineHeight = 24.sp)
                    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
                    // Collapsed, the subtitle is cut to one line with an ellipsis; expanded,
                    // maxLines becomes Integer.MAX_VALUE so the full text wraps.
                    androidx.compose.material3.Text(text = subtitle, color = Color(0xFF626572), fontSize = 12.sp, fontStyle = androidx.compose.ui.text.font.FontStyle.Normal, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, fontFamily = AppTypography.fontFamily, lineHeight = 18.sp, overflow = if (expanded) androidx.compose.ui.text.style.TextOverflow.Clip else androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = if (expanded) Integer.MAX_VALUE else 1)
                }
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(12.dp))
                // Reading expandAngle.value here makes any change in that state recompose this
                // content and turn the arrow by the new angle.
                androidx.compose.material3.Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "Expand", modifier = androidx.compose.ui.Modifier.size(16.dp).rotate(expandAngle.value), tint = Color(0xFF292D32))
            }
            AnimatedVisibility(visible = expanded) {
                // Runs the caller's expanded content inside the AnimatedVisibility scope, with
                // null as its second argument.
                expandedContent.invoke(this, null)
            }
        }
    }
}
