/*
 * Renders a full-screen sheet body that switches between two pages through the caller-owned page
 * state. A header row holds a gift button that calls onClear and, only on page 1, a back arrow
 * that resets page to 0. Below the header, page 0 shows SubscriptionScreen, whose callbacks close
 * the sheet, move to page 1, or pass the chosen item's kind to onSelect. Page 1 shows TitleBar,
 * whose event returns to page 0. Because page is shared state, each write here recomposes both
 * header and body and is also seen by the caller.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import icons.ArrowLeftIcon
import icons.GiftIcon
import app.navbar.GiftButton
import app.emoji.reader.TitleBar
import app.invite.RuleEditViewModel
import app.invite.RuleOverviewViewModel
import app.billing.ui.RuleKindSelected
import app.billing.ui.FreeTrialStartAction

@Composable
fun SheetContent(
    editViewModel: RuleEditViewModel,
    onClose: () -> Unit,
    onSelect: RuleKindSelected,
    overviewViewModel: RuleOverviewViewModel,
    onClear: FreeTrialStartAction,
    page: MutableIntState,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.sheetBackground)
    ) {
        Column(
            modifier = Modifier
                .padding(0.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header height is fixed at 80dp, and the padding applies inside it, so 19 + 25 =
            // 44dp of vertical padding leaves 36dp for content, which fits the 24dp arrow.
            Row(
                modifier = Modifier
                    .height(80.dp)
                    .padding(start = 16.dp, end = 17.dp, top = 19.dp, bottom = 25.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                GiftButton.IconTextButton(
                    icon = GiftIcon.gift,
                    onClick = { onClear() },
                    null
                )

                // SpaceBetween in the outer row puts the gift button at the start and this row at
                // the end; on page 0 this row is empty.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
                ) {

                    // Clicking the arrow writes 0, so the next recomposition hides the arrow and
                    // shows page 0 again.
                    if (page.intValue== 1) {
                        Icon(
                            imageVector =ArrowLeftIcon.arrowLeft,
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { page.intValue = 0 }
                        )
                    }
                }
            }
            // The body is chosen by reading page.intValue, so any write to it from these callbacks
            // swaps the page.
            when(page.intValue){
                0 -> {
                    SubscriptionScreen(
                        overviewViewModel,
                        { onClose() },
                        { page.intValue = 1 },
                        { onSelect(it?.kind) },
                        editViewModel
                    )
                }
                1 -> {
                    // Leaving TitleBar has the same effect as the header arrow.
                    TitleBar(onEvent = {page.intValue = 0}, editViewModel)
                }
                else -> {
                }
            }

        }
    }
}
