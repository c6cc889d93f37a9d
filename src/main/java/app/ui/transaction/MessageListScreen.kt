/*
 * Draws a message list screen as one Compose body: a header row with a gift button sits above a
 * rounded content panel holding a tab row, an optional subscription status card, a selection
 * toolbar and a lazy message list. The caller passes in state holders for the selected tab,
 * selection mode, the all-selected flag and the selected ids, and this body reads their values, so
 * writes to any of them recompose it. The same holders go to the callback objects built here. The
 * toolbar shows a single icon while selection mode is off, and a select-all radio button plus a
 * delete action while it is on.
 */
package app.ui.transaction

import app.invite.LogsViewModel
import app.navbar.GiftButton
import app.navbar.SubscriptionStatusCard
import app.plan.status.ActiveState
import app.invite.RuleOverviewViewModel
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.BankOptionClick
import app.ui.CallbackLambda
import app.ui.DialogStateLambda
import app.ui.MultiActionLambda2
import app.ui.PermissionActionLambda
import app.ui.StateSetter
import app.ui.SwitchingAction
import app.billing.ui.FreeTrialStartAction
import app.compose.Casts.unsafeCast
import icons.GiftIcon
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Implements Function2<Composer?, Int, Unit>, so an instance can be passed wherever a composable
 * body of that shape is expected. All inputs arrive as constructor fields and are read only inside
 * invoke. The messages are typed List<Any>.
 */
class MessageListScreen(
    private val giftAction: FreeTrialStartAction,
    private val selectedTab: MutableState<String>,
    private val ruleOverviewViewModel: RuleOverviewViewModel,
    private val onStatusClick: () -> Unit,
    private val messages: List<Any>,
    private val selectionMode: MutableState<Boolean>,
    private val allSelected: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<Any>>,
    private val logsViewModel: LogsViewModel,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        val rootModifier =
            Modifier.fillMaxSize().background(AppColors.e)
        Box(
            rootModifier
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(0.dp)
            ) {
                // The padding is applied after the fixed height, so its vertical parts come out of
                // the 80dp. 80 minus 19 and 25 leaves 36dp for the row's content.
                val headerModifier =
                    Modifier.height(80.dp).padding(
                        start = 16.dp,
                        top = 19.dp,
                        end = 17.dp,
                        bottom = 25.dp
                    ).fillMaxWidth()
                Row(
                    modifier = headerModifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val icon = GiftIcon.gift
                    // Keyed on giftAction, so the SwitchingAction is rebuilt only when a different
                    // giftAction instance arrives and is otherwise kept across recompositions.
                    val onGiftClick = remember(giftAction) {
                        SwitchingAction(
                            giftAction,
                            5
                        )
                    }
                    GiftButton.IconTextButton(
                        icon,
                        unsafeCast(onGiftClick),
                        null
                    )
                }
                // Only the top corners are rounded. Clip comes before background so the light fill
                // follows the rounded shape. Padding comes after background so the 16dp inset
                // shrinks the content, not the coloured area.
                val contentModifier =
                    Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                        .background(
                            Color(0xFFF9F9F9)
                        ).padding(16.dp)
                Column(
                    modifier = contentModifier
                ) {
                    // TabRow receives the current tab value. Its setter is remembered keyed on the
                    // selectedTab holder, so the same callback object survives recomposition until
                    // the holder itself changes.
                    TabRow(
                        selectedTab = selectedTab.value,
                        onTabSelected = unsafeCast(remember(selectedTab) {
                            DialogStateLambda(
                                unsafeCast(selectedTab),
                                9
                            )
                        })
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // collectAsState subscribes to the overviewState flow, and every new emission
                    // recomposes this column with the latest value.
                    val state =
                        ruleOverviewViewModel.overviewState.collectAsState()
                    // The card appears for every state that is not an ActiveState, always with its
                    // action enabled. An ActiveState hides it and leaves only the two spacers.
                    if (state.value !is ActiveState) {
                        SubscriptionStatusCard(
                            state = state.value,
                            onActionClick = remember(onStatusClick) {
                                CallbackLambda(
                                    5,
                                    onStatusClick
                                )
                            },
                            hasAction = true
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // With an empty message list the whole toolbar is skipped. The LazyColumn
                    // below is still composed.
                    if (messages.isNotEmpty()) {
                        if (!selectionMode.value) {
                            val painter =
                                painterResource(
                                    2131165410
                                )
                            val colorFilter = ColorFilter.tint(AppColors.j)
                            val modifier = Modifier.size(24.dp)
                            // The click handler is remembered with no key, so it is created once
                            // for this position and keeps the selectionMode holder it first
                            // captured. Keep passing the same holder instance across
                            // recompositions.
                            Image(
                                painter = painter,
                                contentDescription = "انتخاب",
                                modifier = modifier.clickable(
                                    onClick = unsafeCast(remember {
                                        StateSetter(
                                            unsafeCast(selectionMode),
                                            26
                                        )
                                    })
                                ),
                                colorFilter = colorFilter
                            )
                        } else {
                            // SpaceBetween pushes the select-all group to one edge of the row and
                            // the delete text to the other.
                            val actionsModifier =
                                Modifier.fillMaxWidth()
                            val arrangement = Arrangement.SpaceBetween
                            val alignment = Alignment.CenterVertically
                            Row(
                                modifier = actionsModifier,
                                horizontalArrangement = arrangement,
                                verticalAlignment = alignment
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Reading allSelected.value here subscribes this scope, so
                                    // toggling the flag redraws the radio button's selected state.
                                    val selected = allSelected.value
                                    val colors = RadioButtonDefaults.colors(
                                        selectedColor = Color(
                                            0xFF50DCAA
                                        ),
                                        unselectedColor = AppColors.n
                                    )
                                    val modifier = Modifier.size(24.dp)
                                    // Unlike the other callbacks, this onClick is not remembered.
                                    // A new PermissionActionLambda, capturing messages and both
                                    // selection holders, is built on every recomposition.
                                    RadioButton(
                                        selected,
                                        PermissionActionLambda(
                                            messages,
                                            allSelected,
                                            selectedIds,
                                            5
                                        ),
                                        modifier = modifier,
                                        colors = colors
                                    )
                                    Text(
                                        text = "تمام پیام‌ها",
                                        modifier = Modifier.padding(start = 8.dp),
                                        color = AppColors.m,
                                        fontSize = 16.sp,
                                        fontStyle = FontStyle.Normal,
                                        fontWeight = FontWeight.W700,
                                        fontFamily = AppTypography.fontFamily
                                    )
                                }
                                // hasSelection drives both the clickable's enabled flag and the
                                // text colour. An empty set disables the click and uses
                                // AppColors.k; one or more ids enable it and use AppColors.f.
                                val hasSelection = selectedIds.value.isNotEmpty()
                                // BankOptionClick receives the logs view model and all three
                                // selection holders. Like the radio handler, it is rebuilt on each
                                // recomposition rather than remembered.
                                val modifier = Modifier.clickable(
                                    enabled = hasSelection,
                                    onClick = BankOptionClick(
                                        logsViewModel,
                                        selectedIds,
                                        selectionMode,
                                        allSelected,
                                        5
                                    )
                                )
                                Text(
                                    text = "حذف",
                                    modifier = modifier,
                                    color = if (hasSelection) AppColors.f else AppColors.k,
                                    fontSize = 16.sp,
                                    fontStyle = FontStyle.Normal,
                                    fontWeight = FontWeight.W700,
                                    fontFamily = AppTypography.fontFamily
                                )
                            }
                        }
                    }
                    // Inside the Column, fillMaxSize on this last child takes whatever height the
                    // header, card and toolbar leave, minus the 8dp top padding.
                    val listModifier =
                        Modifier.padding(top = 8.dp).fillMaxSize()
                    // The list's items come from a MultiActionLambda2 built from the messages and
                    // the selection holders, with a 6dp gap between rows. It is rebuilt on each
                    // recomposition.
                    LazyColumn(
                        modifier = listModifier,
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        content = unsafeCast(MultiActionLambda2(
                            messages,
                            selectedIds,
                            selectionMode,
                            2
                        ))
                    )
                }
            }
        }
        })(composer!!, 0)
    }
}
