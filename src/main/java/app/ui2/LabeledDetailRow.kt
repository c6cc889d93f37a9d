/*
 * Draws one full-width detail row: a small grey fixed label at the start, then a flexible gap,
 * then the formatted date, a thin vertical divider and the caller's value text. DrawLabeledRow
 * holds no state. It receives the raw date string and formats it through DateUtils.formatDate on
 * every composition, so callers pass the unformatted date.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.util.DateUtils
import app.theme.AppTypography

@Composable
fun DrawLabeledRow(value: String, date: String) {

  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text = "گیرنده: ",
      style = TextStyle(
        color = Color(0xFF797D8D),
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        fontFamily = AppTypography.fontFamily,
        lineHeight = 18.sp
      )
    )
    // Weight 1f takes all the width the other children leave, which pushes the date, divider and
    // value to the row's end; without it they would follow the label directly.
    Spacer(modifier = Modifier.weight(1f))
    Text(
      text = DateUtils.formatDate(date),
      style = TextStyle(
        color = Color(0xFF34363D),
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = AppTypography.fontFamily,
        lineHeight = 21.sp
      )
    )
    // This gap and the matching 6.dp one after the divider place the 1.dp line evenly between date
    // and value.
    Spacer(modifier = Modifier.width(6.dp))
    // Vertical divider between the date and the value
    Box(
      modifier = Modifier
        .height(16.dp)
        .width(1.dp)
        .background(Color(0xFFDFE1E6))
    )
    Spacer(modifier = Modifier.width(6.dp))
    // The value sits in its own inner row, centred vertically, at its natural width as the last
    // child.
    Row(verticalAlignment = Alignment.CenterVertically) {

      Text(
        text = value,
        style = TextStyle(
          color = Color(0xFF34363D),
          fontSize = 14.sp,
          fontWeight = FontWeight(400),
          fontFamily = AppTypography.fontFamily,
          lineHeight = 21.sp
        )
      )
    }
  }
}
