/*
 * Draws a white bottom bar, 61 dp high, with one slot of weight 1 for each MainTab value, in
 * declaration order. Each slot other than Add shows the tab's icon and label in an animated colour
 * that depends on whether the tab equals selectedItem. Clicking a slot passes its tab to
 * menuItemSelected. The Add entry becomes an empty spacer of the same weight, so its place stays
 * in the row but shows nothing and takes no clicks. The bar holds no state, so the highlight moves
 * only when the caller recomposes with a new selectedItem.
 */
package app.navbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.ui.MenuItemSelected
import app.theme.AppTypography

@Composable
fun BottomNavBar(
    selectedItem: MainTab,
    menuItemSelected: MenuItemSelected,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(61.dp)
            .background(Color.White),
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The order of values() sets the left-to-right order of slots: with five values the
            // row has five slots of equal width, one of them empty.
            MainTab.values().forEach { item ->
                if (item != MainTab.Add) {
                    val isSelected = item == selectedItem
                    Box(
                        modifier =
                        Modifier
                            .weight(1f)
                            .alpha(if (isSelected) 1f else 1f)
                            .clickable(
                                onClick = { menuItemSelected(item) },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // This is called inside the loop, so each slot keeps its own animation
                            // state across recompositions. When the selection changes, the old and
                            // new slots fade between the two colours instead of switching at once.
                            val iconColor by animateColorAsState(
                                if (isSelected) Color(0xFF78A0FF) else Color(0xFF292D32),
                                label = "iconColor",
                            )
                            // The label is reused as the content description, so the icon and the
                            // text name the same tab.
                            Icon(
                                imageVector = item.icon,
                                contentDescription = item.label,
                                modifier = Modifier.padding(0.dp).width(24.dp).height(24.dp),
                                tint = iconColor,
                            )
                            Text(
                                item.label,
                                color = iconColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = AppTypography.fontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp,
                            )
                        }
                    }
                } else {
                    // The spacer has the same weight as a tab slot, so the gap for Add is as wide
                    // as any tab.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
