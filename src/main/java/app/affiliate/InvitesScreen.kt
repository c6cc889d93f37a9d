/*
 * Draws a right-aligned invites screen: a header row with an arrow icon that runs the caller's
 * onClick, a summary from rtlContainer, a bordered card with two totals computed from inviteCount,
 * a section heading, and a scrolling list built from invitesState. All data comes in as
 * parameters, and the function keeps no state of its own beyond the remembered click lambda. The
 * two State parameters are read during composition, so when the caller updates loadingState or
 * invitesState the screen recomposes and switches between the loading text, the empty text and the
 * rows. The caller owns scrollState, so the list position is kept outside this function.
 */
package app.affiliate

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.UserRow
import app.theme.AppTypography
import app.util.DateUtils
import icons.ArrowLeftIcon

/**
 * inviteCount drives every number on the screen, while pageSize is only passed on to rtlContainer.
 * loadingState and invitesState arrive as State objects, so their values are read here, during
 * this composition.
 */
@Composable
fun InvitesScreen(
    inviteCount: Int,
    pageSize: Int,
    onClick: () -> Unit,
    scrollState: ScrollState,
    loadingState: State<Boolean>,
    invitesState: State<List<UserRow>>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read once so that every Text below shares the same family.
        val fontFamily = AppTypography.fontFamily

        // The title takes weight 1f, so it claims all the width left after the 24dp icon and the
        // 8dp gap. The icon is laid out after the title, at the far end of the row, while the
        // title is right-aligned within its own share.
        Row(
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "\u062f\u0639\u0648\u062a\u200c\u0647\u0627",
                modifier = Modifier.weight(1f),
                color = Color(0xFF34363D),
                fontSize = 24.sp,
                fontWeight = FontWeight(700),
                fontFamily = fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 36.sp
            )
            // Wrapping onClick in remember, keyed on onClick, gives clickable the same lambda
            // across recompositions. A new lambda is built only when the caller passes a different
            // onClick.
            val onIconClick = remember(onClick) { { onClick() } }
            Icon(
                imageVector = ArrowLeftIcon.arrowLeft,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onIconClick),
                tint = Color(0xFF34363D)
            )
        }

        // rtlContainer receives the count, the page size and twice the count; with inviteCount 5,
        // the third argument is 10.
        rtlContainer(inviteCount, pageSize, inviteCount * 2)

        Spacer(Modifier.height(12.dp))

        // Modifier order matters here: border and background share the 8dp rounded shape and come
        // before padding, so the 16dp inset applies to the content and not to the outline.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color(0xFF63C2A3), RoundedCornerShape(8.dp))
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            // Pairs a label with the computed total. With inviteCount 3, the value is 3 * 14 = 42;
            // it is converted by DateUtils.localizeDigits and then followed by a unit suffix.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "\u0647\u062f\u06cc\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f\u0647",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF9497A4),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 18.sp
                )
                // Each successful invite is worth 14 days.
                Text(
                    text = DateUtils.localizeDigits((inviteCount * 14).toString()) + " \u0631\u0648\u0632",
                    color = Color(0xFF4B4D58),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 24.sp
                )
            }

            Spacer(Modifier.height(12.dp))
            // The 12dp spacers on both sides keep the divider evenly spaced between the two rows.
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFE1E3E8))
            Spacer(Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "\u062f\u0639\u0648\u062a\u200c\u0647\u0627\u06cc \u0645\u0648\u0641\u0642",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF9497A4),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 18.sp
                )
                // Shows the raw count with its digits converted by DateUtils.localizeDigits. With
                // inviteCount 3, this row reads 3 while the row above reads 42.
                Text(
                    text = "" + DateUtils.localizeDigits(inviteCount.toString()),
                    color = Color(0xFF4B4D58),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 24.sp
                )
            }
        }

        Spacer(Modifier.height(24.dp))

        // The heading reuses the exact string of the card's second label, but at the larger 16sp
        // size and in a darker colour.
        Text(
            text = "\u062f\u0639\u0648\u062a\u200c\u0647\u0627\u06cc \u0645\u0648\u0641\u0642",
            color = Color(0xFF4B4D58),
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = fontFamily,
            textAlign = TextAlign.Right,
            lineHeight = 24.sp
        )

        Spacer(Modifier.height(16.dp))

        // Only this inner Column scrolls; the header, the card and the heading above stay fixed
        // while the list moves under scrollState.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                // Loading is checked first, so the loading text replaces the list even when
                // invitesState still holds rows. The empty message appears only once loading is
                // false and the list has no items.
                if (loadingState.value) {
                    Text("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a...")
                } else if (invitesState.value.isEmpty()) {
                    Text("\u0647\u06cc\u0686 \u062f\u0639\u0648\u062a\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f")
                } else {
                    // Each row is composed eagerly, in list order, inside the scrolling Column,
                    // and no keys are given.
                    for (row in invitesState.value) {
                        // SpaceBetween pushes the title and subtitle to opposite ends, and
                        // Alignment.Top lines up their first lines when their heights differ.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 11.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Only the title goes through localizeDigits; the subtitle below is
                            // shown exactly as the row holds it.
                            Text(
                                text = DateUtils.localizeDigits(row.title),
                                color = Color(0xFF1D1E22),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Right,
                                lineHeight = 21.sp
                            )
                            Text(
                                text = row.subtitle,
                                color = Color(0xFF626572),
                                fontSize = 10.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Right,
                                lineHeight = 15.sp
                            )
                        }
                    }
                }
            }
        }

        Spacer(Modifier.height(19.dp))
    }
}
