/*
 * Lays out the filter-creation screen: a title and description block, a role-dependent heading,
 * then tab content that cross-fades when the account role changes. Everything below the header
 * depends on accountRole. The selected-tab state and both lambda parameters are handed on
 * untouched to TabContent; this composable reads none of them itself.
 */
package app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

@Composable
fun FilterTabLayout(
    paddingValues: PaddingValues,
    accountRole: RoleGroup, // Receive the role
    selectedTab: MutableState<Int?>,
    viewModel: ScreenActionLambda,
    callbacks: MultiActionLambda2,
) {
    // The caller's paddingValues are applied first, then an extra 8dp horizontal inset, so content
    // sits 8dp inside the area the caller left free.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 8.dp, vertical = 0.dp)
    ) {

        Spacer(modifier = Modifier.height(22.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Given weight(1f), this column takes all width left in the Row, so the title can
                // wrap instead of overflowing; it is fully qualified but is the same Column
                // imported above.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "ساخت فیلتر",
                        fontFamily = AppTypography.fontFamily,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Bold,
                        fontSize = 24.sp,
                        lineHeight = 36.sp,
                        textAlign = TextAlign.Start,
                        color = Color(0xff1d1e22),
                    )
                }
            }
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "با ساخت فیلتر مشخص کنید چه پیامک‌هایی در لحظه برای چه کسانی (حسابدار، فروشنده، شریک و...) ارسال شود.",
                fontFamily = AppTypography.fontFamily,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Start,
                color = Color(0xff626572),
            )
        }
        // These two stacked spacers give a combined 48dp gap before the role section.
        Spacer(modifier = Modifier.height(24.dp))
        Spacer(modifier = Modifier.height(24.dp))

        // Heading shown only for role-based accounts
        if (accountRole == RoleGroup.ROLE_BASED) {
            // Its 12dp bottom padding separates the heading from the animated content; for other
            // roles the content follows the 48dp gap directly.
            Text(
                text = "پرکاربردهای هر نقش",
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                fontStyle = FontStyle.Normal,
                lineHeight = 30.sp,
                color = Color(0xff1d1e22),
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }

        // Keyed on accountRole, so when the role changes the old content fades out while the new
        // one fades in at the same time.
        AnimatedContent(
            targetState = accountRole,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "TabContentAnimation"
        ) {
            // it is the role this transition slot renders, which can differ from accountRole while
            // an animation is still running, so TabContent gets it rather than the parameter.
            TabContent(
                tabState = selectedTab,
                firstContent = viewModel,
                secondContent = callbacks,
                targetTab = it
            )
        }
    }
}
