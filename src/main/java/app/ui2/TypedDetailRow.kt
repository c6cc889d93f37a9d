/*
 * Draws a full-width detail row. It starts with a grey label picked from the organization kind and
 * an optional caller-supplied slot. A flexible gap follows, then the formatted date, a thin
 * divider, and an icon beside the value text. DrawTypedRow keeps no state: the label is recomputed
 * from type on each composition, and the raw date goes through DateUtils.formatDate, so callers
 * pass it unformatted.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.util.DateUtils
import app.theme.AppTypography
import organization.BankKind
import organization.BillKind
import organization.ManualSenderKind
import organization.MobileOperatorKind
import organization.OrganizationKind

/**
 * type may be null, trailing may be null, and iconRes must be a drawable resource id because
 * painterResource loads it directly.
 */
@Composable
fun DrawTypedRow(
  type: OrganizationKind?,
  value: String,
  date: String,
  iconRes: Int,
  trailing: @Composable (() -> Unit)?,
){
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Each branch compares type for equality with one of the four kinds. Null or any other
    // OrganizationKind falls to else, leaving an empty label that still takes a Text slot.
    val   typeText= when(type){
      BankKind->"بانک انتخاب شده: "
      BillKind->"قبض: "
      MobileOperatorKind->"اپراتور: "
      ManualSenderKind-> "فرستنده دستی"
      else ->""
    }
    Text(
      text = typeText,
      style = TextStyle(
        color = Color(0xFF797D8D),
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        fontFamily = AppTypography.fontFamily,
        lineHeight = 18.sp
      )
    )
    // The optional slot is drawn right after the label and before the weighted spacer, so it stays
    // at the start next to the label; a null trailing adds nothing.
    trailing?.invoke()
    // Weight 1f absorbs the leftover width, pushing the date, divider and icon-value group to the
    // row's end.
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
    Spacer(modifier = Modifier.width(6.dp))
    // Vertical divider between the date and the value
    Box(
      modifier = Modifier
        .height(16.dp)
        .width(1.dp)
        .background(Color(0xFFDFE1E6))
    )
    Spacer(modifier = Modifier.width(6.dp))

    Row(verticalAlignment = Alignment.CenterVertically) {
      // With contentDescription null, accessibility services skip the icon and the value text
      // carries the meaning. ContentScale.Fit scales the drawable to fit inside the fixed 18×17 dp
      // box while keeping its aspect ratio.
      Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
          .padding(0.dp)
          .width(18.dp)
          .height(17.dp),
        contentScale = ContentScale.Fit
      )
      // A 4.dp gap separates the icon from the value text.
      Spacer(modifier = Modifier.width(4.dp))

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
