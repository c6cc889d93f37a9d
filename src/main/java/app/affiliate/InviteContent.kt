/*
 * Renders the affiliate flow as a full-screen column whose header and body are both chosen from
 * stepState, so writing that state is how the flow moves between screens. Callbacks handed to
 * child screens are small action objects that write stepState when fired, and the next
 * recomposition reads the new value. Step 3 reads idState, receivedState and totalState, which
 * CodeSubmitHandler fills in the same call that sets step 3. Step 4 reads webUrlState, which this
 * class never writes itself but hands to the message callback.
 */
package app.affiliate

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import app.invite.AffiliateViewModel
import app.di.ServiceFactory
import app.navbar.GiftButton
import app.navbar.WebViewHost
import app.billing.db.CommonUtils
import app.auth.otp.StepResetAction
import app.ui.MultiActionLambda
import icons.ArrowLeftIcon
import icons.GiftIcon

/**
 * Switches the body on stepState: 0 ProfileContent, 1 AccountScreen, 2 AffiliateScreen, 3
 * CommonUtils.AffiliateScreen, 4 web page. Any other value leaves the body empty.
 */
class InviteContent(
    private val onEvent: () -> Unit,
    private val onAction: ServiceFactory,
    private val affiliateId: String,
    private val affiliateName: String,
    private val viewModel: AffiliateViewModel,
    private val userIdProvider: UserIdProvider,
    private val stepState: MutableIntState,
    private val webUrlState: MutableState<String>,
    private val idState: MutableState<String>,
    private val receivedState: MutableIntState,
    private val totalState: MutableIntState,
) {
    /**
     * Reading stepState.intValue inside this composable subscribes it to that state, so each write
     * to the step recomposes the header and the body together.
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(0.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header row is hidden on steps 3 and 4.
                if (stepState.intValue != 3 && stepState.intValue != 4) {
                    // The row is 80dp tall with 19dp top and 25dp bottom padding, which leaves
                    // 36dp of content height, the same as the title's 36sp line height.
                    Row(
                        modifier = Modifier
                            .height(80.dp)
                            .padding(start = 16.dp, top = 19.dp, end = 17.dp, bottom = 25.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only steps 0 and 2 fill the leading slot; on step 1 nothing matches and
                        // the row holds just the back-arrow group.
                        when (stepState.intValue) {
                            // remember is keyed on onAction, so a new handler yields a new action
                            // object; the unkeyed remember calls below keep the object built on
                            // first composition.
                            0 -> GiftButton.IconTextButton(
                                icon = GiftIcon.gift,
                                onClick = remember(onAction) { StepAdvanceAction(onAction, stepState, 0) },
                                contentDescription = null
                            )

                            // Weight 1 lets the title take all remaining width, which pushes the
                            // back-arrow group to the end of the row.
                            2 -> Text(text = "دعوت از دوستان",
                                color = Color.White,
                                fontSize = 24.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = AppTypography.fontFamily,
                                textAlign = TextAlign.Right,
                                lineHeight = 36.sp,
                                modifier = Modifier.weight(1f))
                        }
                        // The inner row is always composed in the header but only has content on
                        // steps 1 and 2.
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each StepResetAction in this class gets its own index, 2 here and 3
                            // to 7 below, so every back or edit path is built separately.
                            if (stepState.intValue == 1 || stepState.intValue == 2) {
                                Icon(imageVector = ArrowLeftIcon.arrowLeft,
                                    contentDescription = null,
                                    tint = Color.White,
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable(onClick = remember { StepResetAction(stepState, 2) }))
                            }
                        }
                    }
                }
                // Any step outside 0 to 4 matches no branch and leaves the body empty under the
                // header.
                when (stepState.intValue) {
                    // onSubscriptionClick is passed straight through. The other callbacks are
                    // remembered so they stay the same object across recompositions.
                    0 -> ProfileContent(
                        onEditClick = remember { StepResetAction(stepState, 3) },
                        onSubscriptionClick = onEvent,
                        onInviteClick = remember(onAction) { StepAdvanceAction(onAction, stepState, 1) },
                        onMessageClick = remember { MultiActionLambda(
                            13,
                            webUrlState,
                            stepState
                        ) }
                    )

                    1 -> AccountScreen(onBack = remember { StepResetAction(stepState, 4) })
                    // The affiliateId field goes in as code and affiliateName goes in as
                    // affiliateId, so keep this mapping when changing either side.
                    2 -> AffiliateScreen(
                        code = affiliateId,
                        affiliateId = affiliateName,
                        affiliateViewModel = viewModel,
                        userIdProvider = userIdProvider,
                        onBack = remember { StepResetAction(stepState, 5) },
                        onShowUsers = remember { CodeSubmitHandler(idState, receivedState, totalState, stepState) }
                    )
                    // received is shown as coinsReceived and total as coinsSpent; if step 3 is set
                    // without CodeSubmitHandler, these show whatever the states last held.
                    3 -> CommonUtils.AffiliateScreen(
                        authViewModel = viewModel,
                        referralCode = idState.value,
                        coinsReceived = receivedState.intValue,
                        coinsSpent = totalState.intValue,
                        onBackClick = remember { StepResetAction(stepState, 6) }
                    )
                    // The page shows the value webUrlState holds at recomposition time, and
                    // modifier is passed as null.
                    4 -> WebViewHost.WebPage(text = webUrlState.value, modifier = null, onBack = remember { StepResetAction(stepState, 7) })
                }
            }
        }
    }
}
