/*
 * Renders the subscription plan picker: a status card fed by the view model's overview state, a
 * headline, tabs, a scrolling list of plan cards and a bottom action button. Each plan is turned
 * into display strings (prices in Persian digits, a per-month price, limits and an
 * advanced-features line) before being passed to PlanCard. Card taps write only selectedId, and
 * tab changes write queryState and are forwarded to navHandler. The bottom button chooses between
 * the two callbacks based on selectedPlan as passed in by the caller, not on selectedId.
 */
package app.subscription

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di.ServiceLocator
import app.invite.RuleOverviewViewModel
import app.model.Subscription
import app.navbar.SubscriptionStatusCard
import app.util.DateUtils
import app.theme.AppTypography
import app.ui.ScreenActionLambda
import organization.PlanTier

@Composable
private fun SubscriptionPlansContent(
    viewModel: RuleOverviewViewModel,
    scrollState: ScrollState,
    selectedPlan: Subscription?,
    onPrimaryClick: ScreenActionLambda,
    onSecondaryClick: ScreenActionLambda,
    queryState: MutableState<String>,
    navHandler: ServiceLocator,
    plans: List<Subscription>,
    selectedId: MutableState<Int?>
) {
    // The outer column fills the screen, with only its top corners rounded, so it reads as a sheet
    // attached to the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
            .background(Color(0xFFF9F9F9))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /*  ───────── Status card ───────── */
        SubscriptionStatusCard(
            overviewState = viewModel.overviewState.collectAsState().value,
            onClick = {},
            isLoading = false
        )

        Spacer(modifier = Modifier.height(16.dp))

        /*  ───────── Section headline ───────── */
        Text(
            text = "اشتراک خود را انتخاب کنید",
            color = Color(0xFF34363D),
            fontSize = 24.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Right,
            lineHeight = 36.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        // A tab change updates the shared queryState first, so the next recomposition shows the
        // new tab, then forwards the same tab to navHandler.
        TabRow(
            selectedTabIndex = queryState.value,
            onTabSelected = { tab ->
                queryState.value = tab
                navHandler.onTabSelected(tab)
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        /*  ───────── Tier Grid ───────── */
        val cardSpacing = 6.dp
        // The weight(1f) gives the scrolling list all height left over after the header and the
        // button, which keeps the button pinned at the bottom while the cards scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(top = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(cardSpacing, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // Cards are emitted in the order of the plans list, with no sorting or filtering here.
            plans.forEach { plan ->
                val name = plan.tierLabel()
                val basePrice = plan.price
                // A base price of exactly zero shows a fixed text label instead of a number; any
                // other price is formatted and then converted to Persian digits.
                val price =
                    if (basePrice == 0L) DateUtils.toPersianDigits(DateUtils.formatNumber("رایگان")) else DateUtils.toPersianDigits(
                        DateUtils.formatNumber(basePrice.toString())
                    )
                // The crossed-out original price appears only when it is strictly greater than the
                // base price, so a null or equal original price yields an empty string.
                val originalPrice = DateUtils.toPersianDigits(
                    DateUtils.formatNumber(plan.originalPrice?.takeIf { it > basePrice }?.toString() ?: "")
                )
                // The description is chosen by the plan's raw name, and any name not listed here
                // gets an empty description.
                val description = when (plan.name) {
                    "WHITE" -> "مناسب: مشاغل فردی مانند رانندگان، خانواده‌هاا"
                    "GOLD1", "GOLD3", "GOLD12" -> "مناسب:شرکت‌ها، مغازه‌داران، پزشکان، حسابداران و..."
                    "PLATINUM1", "PLATINUM3", "PLATINUM12" -> "مناسب:سازمان‌ها و کسب‌وکارهای بزرگ، فروشگاه‌های شعبه‌دار"
                    else -> ""
                }
                // A null limit means no cap, and both this limit and the daily limit then show a
                // fixed text instead of a number.
                val limit = DateUtils.toPersianDigits(plan.numberOfRules?.toString() ?: "نامحدود")
                val daily = DateUtils.toPersianDigits(plan.dailyTransactionLimit?.toString() ?: "نامحدود")
                val filter = "تعداد فیلتر: $limit | ارسال پیامک روزانه: $daily"
                val advanced = if (plan.advancedSettingsEnabled) {
                    "تنظیمات پیشرفته: (عدم نمایش موجودی حساب + تعریف برنامه زمانبندی + تعیین سقف تراکنش)"
                } else {
                    ""
                }
                // Per-month price for quarterly and yearly plans
                val m = when (plan.durationDays) {
                    // Long division truncates, so a 90-day plan priced 300000 shows 100000 per
                    // month, and a 365-day plan priced 1000000 shows 83333.
                    90 -> plan.price / 3
                    365 -> plan.price / 12
                    else -> null
                }
                // Durations other than 90 or 365 days leave m null, which gives an empty per-month
                // string.
                val m2 = m?.let {
                    DateUtils.toPersianDigits(DateUtils.formatNumber(it.toString()))
                } ?: ""

                // The highlight comes from comparing ids. Tapping a card writes its subscriptionId
                // into selectedId, which recomposes every card so that only the matching one is
                // marked.
                val isSelectedCard = selectedId.value == plan.subscriptionId
                // Only the GOLD12 tier gets the popular badge.
                val isPopular = plan.toTier() == PlanTier.GOLD12
                PlanCard(
                    title = name,
                    isPopular = isPopular,
                    isSelected = isSelectedCard,
                    price = price,
                    originalPrice = originalPrice,
                    m2 = m2,
                    description = description,
                    details = filter,
                    advanced = advanced,
                    hasContent = basePrice > 0L,
                    onSelect = {
                        selectedId.value = plan.subscriptionId
                    }
                )
            }


            Spacer(modifier = Modifier.height(cardSpacing))
            FilterNote()
        }

        /*  ───────── Bottom actions ───────── */
        Spacer(modifier = Modifier.height(12.dp))
        // A non-null selectedPlan runs the primary action, and a null one runs the secondary
        // action. Card taps do not change selectedPlan here.
        Button(
            onClick = {
                if (selectedPlan != null) onPrimaryClick() else onSecondaryClick()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF5185FF)),
            content = {
                SubscriptionButton(
                    selectedPlan = selectedPlan,
                    queryState = queryState
                )
            }
        )
    }
    // This spacer comes after the column, so it is placed in the caller's layout rather than
    // inside the sheet.
    Spacer(modifier = Modifier.height(14.dp))

}
