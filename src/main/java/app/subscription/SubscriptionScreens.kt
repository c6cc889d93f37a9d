/*
 * Builds the Compose screen where a user picks a subscription plan by duration tab and pays for
 * it. SubscriptionScreen reads the plan list from RuleOverviewViewModel and filters it by the tab
 * chosen in TabRow, which is made of TabItem cells. It draws one PlanCard per shown plan and puts
 * FilterNote below them. Selection lives in two saveable states, the tab label and the chosen
 * subscription id, and a launched effect preselects the priciest plan when a tab holds exactly
 * three. The two buttons pass the chosen plan, converted to SubscriptionPlan, to handlers the
 * caller supplies; the online button first saves the plan's id in the settings store.
 */
package app.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.invite.RuleOverviewViewModel
import app.model.Subscription
import app.theme.AppTheme
import app.theme.AppTypography
import app.util.DateUtils.formatAmount as formatRial
import com.melmenix.resid.android.data.local.remote.subscription.SubscriptionPlan
import com.melmenix.resid.android.MyApplication
import organization.PlanTier

/**
 * One tab cell of TabRow; weight(1f) gives every cell in the row an equal share of its width, and
 * the badge, when present, is stacked under the label.
 */
@Composable
fun RowScope.TabItem(
    label: String,
    badge: String?,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Modifier order matters here: the first 6dp padding comes before background and clickable, so
    // it is an unpainted, unclickable margin between cells, while the last padding is inner
    // spacing inside the painted, clickable area.
    Box(
        modifier = Modifier
            .weight(1f)
            .padding(6.dp)
            .background(
                color = if (selected) Color.White else Color(0xFFD8E4FF),
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp, horizontal = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = label,
                color = if (selected) Color(0xFF5185FF) else Color(0xFF4B4D58),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Center
            )

            // The pill-shaped badge is drawn only for a non-null badge; TabRow passes null for the
            // first tab, so that cell shows its label alone.
            if (badge != null) {
                Text(
                    text = badge,
                    color = Color(0xFF0F8A5F),
                    fontSize = 10.5.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .background(Color(0xFFE6F7EF), RoundedCornerShape(20.dp))
                        .padding(horizontal = 7.dp, vertical = 2.dp)
                )
            }
        }
    }
}

/**
 * A fixed note built as one annotated string in which only the middle phrase is bold; it is
 * right-aligned to suit the right-to-left text.
 */
@Composable
fun FilterNote() {
    Text(
        text = buildAnnotatedString {
            append("تمام کاربران می‌توانند از ")
            withStyle(SpanStyle(fontWeight = FontWeight(700))) {
                append("یک فیلتر به‌صورت رایگان")
            }
            append(" استفاده کنند. البته بدون تنظیمات پیشرفته (عدم نمایش موجودی، زمان‌بندی، سقف تراکنش و...)")
        },
        color = Color(0xFF626572),
        fontSize = 12.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight(400),
        fontFamily = AppTypography.fontFamily,
        textAlign = TextAlign.Right
    )
}

/**
 * Draws one selectable plan card from strings the caller has already formatted, so the card does
 * no price arithmetic; isActive marks the chosen card, and isHighlighted adds a floating badge and
 * larger inner padding.
 */
@Composable
fun PlanCard(
    title: String,
    price: String,
    firstPrice: String,
    description: String?,
    details: String,
    features: String?,
    monthlyEquivalent: String?,
    isHighlighted: Boolean,
    showDivider: Boolean,
    onSelect: () -> Unit,
    isActive: Boolean
) {
    // The 11dp top padding of a highlighted card equals the badge's -11dp offset further down, so
    // the badge can rise over the card's top border while staying inside this Box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (isHighlighted) 6.dp + 5.dp else 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Every card takes clicks; an inactive card gets the grey container and a disabled,
        // unselected radio button.
        Card(
            modifier = Modifier
                .fillMaxWidth().clickable(onClick = {
                    onSelect()
                }),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isActive) Color.White else Color(0xFFF7F7F7)
            ),
            border = BorderStroke(width = 2.dp, color = Color(0xFFD5D9E2))
        ) {
            // Highlighted cards get 14dp of inner padding instead of 8dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(if (isHighlighted) 8.dp + 6.dp else 8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // The active card shows no radio button at all, so the white container is
                        // the only mark of the chosen card.
                        if (!isActive) {
                            RadioButton(
                                enabled = false,
                                selected = false,
                                onClick = null
                            )
                        }
                        Text(
                            text = title,
                            color = Color(0xFF515151),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(800),
                            fontFamily = AppTypography.fontFamily
                        )
                    }

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // An empty firstPrice hides the struck-through old price;
                        // SubscriptionScreen passes an empty string whenever there is no original
                        // price above the current one.
                        if (firstPrice.isNotEmpty()) {
                            Text(
                                text = firstPrice,
                                color = Color(0xFF57575A),
                                fontSize = 10.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = AppTypography.fontFamily,
                                style = LocalTextStyle.current.copy(
                                    textDecoration = TextDecoration.LineThrough
                                )
                            )
                        }

                        // The price arrives already formatted, and the currency word is appended
                        // after it.
                        Text(
                            text = "$price تومان",
                            color = Color(0xE60D0D1C),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(800),
                            fontFamily = AppTypography.fontFamily
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "جزئیات:",
                        color = Color(0xFF57575A),
                        fontSize = 11.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTypography.fontFamily
                    )
                    Text(
                        text = details,
                        color = Color(0xFF57575A),
                        fontSize = 11.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTypography.fontFamily,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "امکانات:",
                        color = Color(0xFF57575A),
                        fontSize = 11.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTypography.fontFamily
                    )
                    // A null features value prints empty text, but the label before it is still
                    // shown.
                    Text(
                        text = features.orEmpty(),
                        color = Color(0xFF57575A),
                        fontSize = 11.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTypography.fontFamily,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                // The divider and the monthly-cost row appear only when showDivider is true;
                // otherwise monthlyEquivalent is not drawn.
                if (showDivider) {
                    Spacer(modifier = Modifier.height(12.dp))
                    HorizontalDivider(
                        thickness = DividerDefaults.Thickness,
                        color = DividerDefaults.color
                    )
                    Spacer(modifier = Modifier.height(6.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = "هزینه به ازای هر ماه:",
                            color = Color(0xE60D0D1C),
                            fontSize = 11.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = AppTypography.fontFamily
                        )
                        Text(
                            text = monthlyEquivalent.orEmpty(),
                            color = Color(0xE60D0D1C),
                            fontSize = 11.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = AppTypography.fontFamily
                        )
                    }
                }
            }
        }

        // The badge is declared after the Card inside the same Box, so it is drawn on top of the
        // card, aligned to the top-start corner, moved 18dp inward and shifted 11dp up onto the
        // border.
        if (isHighlighted) {
            Text(
                text = "محبوب‌ترین",
                color = Color.White,
                fontSize = 11.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight(800),
                fontFamily = AppTypography.fontFamily,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 18.dp)
                    .offset(y = (-11).dp)
                    .background(
                        color = Color(0xFF5185FF),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(vertical = 4.dp, horizontal = 12.dp)
            )
        }
    }
}

/**
 * Lists the plans of the selected duration tab and hands the chosen plan, as a SubscriptionPlan,
 * to onPrimaryClick or onSecondaryClick; the values those handlers return are ignored.
 */
@Composable
fun SubscriptionScreen(
    viewModel: RuleOverviewViewModel,
    onPrimaryClick: (Any?) -> Any?,
    onSecondaryClick: (Any?) -> Any?
) {
    val scrollState = rememberScrollState()
    // collectAsState recomposes the screen each time the view model publishes a new plan list.
    val subscriptionsState = viewModel.subscriptionsState.collectAsState()

    // The application context is cast to MyApplication to reach its container, which the
    // online-payment button uses for the settings store.
    val container = (LocalContext.current.applicationContext as MyApplication).container
    // The bar's back arrow does what the system back does.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // rememberSaveable keeps the chosen id and tab across activity recreation; the id starts as
    // null, so both buttons start disabled.
    var selectedSubId by rememberSaveable { mutableStateOf<Int?>(null) }
    // The default tab is a label string, and it must match one of TabRow's labels and one branch
    // of the duration mapping below exactly.
    var selectedTab by rememberSaveable { mutableStateOf("۳۰ روزه") }

    val subscriptions = subscriptionsState.value
    // Recomputed only when the list or the tab changes. Example: with the tab mapped to 90 and
    // plans WHITE (90 days), A (90 days) and B (30 days), only A is kept.
    val subs = remember(subscriptions, selectedTab) {
        // Each tab stands for a subscription length in days; unknown tabs show nothing
        val durationDays = when (selectedTab) {
            "۳۰ روزه" -> 30
            "۹۰ روزه" -> 90
            "سالانه" -> 365
            else -> null
        }

        // A plan named WHITE is dropped whatever its duration, and the duration must equal the
        // tab's day count exactly.
        subscriptions
            .filter { it.name != "WHITE" && (durationDays != null && it.durationDays == durationDays) }
    }

    // This is null when nothing is chosen or when the chosen id is not in the current tab's list,
    // and in that case both button handlers do nothing even if the buttons are enabled.
    val selectedSub = subs.firstOrNull { it.subscriptionId == selectedSubId }
    // Runs again whenever subs changes, including after a tab switch, so any switch that changes
    // the list either preselects a plan or clears the choice.
    LaunchedEffect(subs) {
        when (subs.size) {
            // Example: prices 100000, 250000 and 180000 select the 250000 plan; maxByOrNull keeps
            // the first of equal prices.
            3 -> {
                val soldPlan = subs.maxByOrNull {  it.price }
                // If the chosen plan's durationLabel names a different tab, subs is recomputed for
                // that tab and this effect runs again on the new list; a null label leaves the tab
                // as it is.
                soldPlan?.discountMeta?.durationLabel?.let { selectedTab = it }
                selectedSubId = soldPlan?.subscriptionId
            }
            else -> {
                // Any count other than three, including an empty list, clears the selection and
                // disables the buttons.
                selectedSubId = null
            }

        }
    }

    AppTheme.ThemedContent {
        Scaffold(
            topBar = {
                OverviewTopBar(
                    title = "خرید اشتراک",
                    subTitle = "افسانه رقبا",
                    onBack = {
                        backDispatcher?.onBackPressed()
                    }

                )
            },
            content = { pad ->
                Column(
                    modifier = Modifier
                        .padding(pad)
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(horizontal = 12.dp)
                ) {
                    Spacer(modifier = Modifier.size(16.dp))

                    Text(
                        text = "اشتراک موردنظر خود را انتخاب کنید",
                        color = Color(0xFF44584E),
                        fontSize = 11.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTypography.fontFamily
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    // A tap only changes selectedTab; the filtered list, the selection effect and
                    // the cards all follow from that state.
                    TabRow(
                        selectedTab = selectedTab,
                        onTabSelected = { selectedTab = it }
                    )

                    Spacer(modifier = Modifier.height(14.dp))

                    // Every filtered plan is iterated but only plans with a true status get a
                    // card; the spacer sits outside that check, so each hidden plan still adds a
                    // 14dp gap.
                    subs.forEach { plan ->
                        if(plan.status) {
                            val title = plan.tierLabel()
                            // The old price is shown only when it exceeds the current one.
                            // Example: originalPrice 120000 with price 100000 shows both, while
                            // equal prices give an empty firstPrice. A card is active when its id
                            // equals selectedSubId.
                            PlanCard(
                            title = title,
                            price = formatRial(plan.price),
                            firstPrice = plan.originalPrice?.takeIf { it > plan.price }?.let { formatRial(it) } ?: "",
                            description = plan.description,
                            details = plan.marketingTagline + " " + plan.highlightText,
                            features = "امکانات تعداد فیلتر رایگان و غیررایگان از نسخه‌ی رایگان نامحدودتر هستند.",
                            monthlyEquivalent = "۵,۸۳۳٬۳۴۰ تومان",
                            showDivider = false,
                            isActive = plan.subscriptionId == selectedSubId,
                            onSelect = { selectedSubId = plan.subscriptionId },
                            isHighlighted = isMostPopular(plan)
                        )
                        }

                        Spacer(modifier = Modifier.height(14.dp))
                    }

                    FilterNote()

                    Spacer(modifier = Modifier.size(10.dp))

                    // An id of -1 is treated the same as having no selection.
                    val isEnabledButton = selectedSubId != null && selectedSubId != -1

                    Button(
                        onClick = {
                            selectedSub?.let { plan ->
                                container.settingsStore().saveActivePurchase(plan.subscriptionId.toString())
                                // The payment starts only after the plan is saved as the one
                                // being bought, and never when selectedSub is null.
                                onPrimaryClick.invoke(plan.toPlan())
                            }
                        },
                        enabled = isEnabledButton,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF223777),
                            contentColor = Color.White
                        ),
                        shape = RoundedCornerShape(6.dp),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
                    ) {
                        Text(
                            text = "پرداخت آنلاین",
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = AppTypography.fontFamily,
                                textAlign = TextAlign.Center
                            )
                        )
                    }

                    // The store's purchase of the same plan (SubscriptionScreen's billing handler).
                    OutlinedButton(
                        onClick = { selectedSub?.let { plan -> onSecondaryClick(plan.toPlan()) } },
                        enabled = isEnabledButton,
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        shape = RoundedCornerShape(6.dp),
                    ) {
                        Text("خرید از فروشگاه", fontSize = 14.sp, fontWeight = FontWeight(700), fontFamily = AppTypography.fontFamily)
                    }
                }
            }
        )
    }
}

/** The plan as the payment handlers take it. */
private fun Subscription.toPlan() = SubscriptionPlan(subscriptionId.toString(), name, price, productId)

/**
 * Three fixed tabs. The label string itself is the value sent back through onTabSelected, so these
 * labels must stay identical to the strings matched in SubscriptionScreen and to any
 * discountMeta.durationLabel value.
 */
@Composable
fun TabRow(
    selectedTab: String,
    onTabSelected: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0xFFD8E4FF)),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // The badges are fixed per label and are not derived from the plan prices.
        listOf("۳۰ روزه", "۹۰ روزه", "سالانه").forEach { tab ->
            val badge = when (tab) {
                "۹۰ روزه" -> "۲۰٪ تخفیف"
                "سالانه" -> "۵۰٪ تخفیف"
                else -> null
            }
            TabItem(
                label = tab,
                badge = badge,
                selected = selectedTab == tab,
                onClick = { onTabSelected(tab) }
            )
        }
    }
}

/**
 * Maps the one-based position of the plan's PlanTier to a display title. Example: ordinal 0 gives
 * 1 and the first title, ordinal 4 gives 5 and the third title, and a name that is not a tier
 * gives -1 and falls back to the plan's own name.
 */
fun Subscription.tierLabel(): String {
    return when (toTier()?.ordinal?.plus(1) ?: -1) {
        1 -> "سفید"
        2, 3, 4 -> "طلایی"
        5, 6, 7 -> "پلاتینیوم"
        else -> name
    }
}

/**
 * Enum valueOf is exact and case-sensitive and throws IllegalArgumentException for an unknown
 * name; runCatching turns that into null.
 */
fun Subscription.toTier(): PlanTier? {
    return runCatching { PlanTier.valueOf(name) }.getOrNull()
}

/**
 * Exact string equality on the badge text; a null discountMeta or a null badgeText gives false.
 */
private fun isMostPopular(plan: Subscription):Boolean{
    return plan.discountMeta?.badgeText =="محبوب ترین"
}
