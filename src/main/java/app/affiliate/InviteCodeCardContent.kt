/*
 * Draws one horizontal row with a fixed label at one edge and, at the other, the given code
 * followed by an icon from CopyIcon. Content is an extension on ColumnScope, so it can only be
 * called from inside a Column's content block. The row fills that space and centres its children
 * vertically.
 */
package app.affiliate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import icons.CopyIcon

class InviteCodeCardContent(
	private val code: String) {
	
	@Composable
	fun ColumnScope.Content() {
		// SpaceBetween with fillMaxSize pushes the label and the inner code-and-icon row to
		// opposite ends, leaving the free width between them.
		Row(
			modifier = Modifier
				.fillMaxSize()
				.padding(10.dp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			Text(
				text = "\u06a9\u062f \u062f\u0639\u0648\u062a \u0634\u0645\u0627",
				color = Color(0xFF9497A4), fontSize = 12.sp,
				fontWeight = FontWeight(400),
				fontFamily = AppTypography.fontFamily, lineHeight = 18.sp
			)
			
			Row(
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = code,
					color = Color(0xFF4B4D58), fontSize = 16.sp,
					fontWeight = FontWeight(400),
					fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Left, lineHeight = 24.sp
				)
				
				// Keeps a fixed 12 dp gap between the code text and the 24 dp icon.
				Spacer(modifier = Modifier.width(12.dp))
				
				Icon(
					imageVector = CopyIcon.copyIcon,

					contentDescription = "Invite Code",
					modifier = Modifier.size(24.dp),
					tint = Color(0xFF6493FF)
				)
			}
		}
	}
}
