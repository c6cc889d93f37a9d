/*
 * Builds the row content of the purchase button from an optional plan and the duration label held
 * in state. With no plan, only a generic heading is shown. With a plan, the heading adds
 * planTitle(plan), and a second, smaller line joins the current label with the plan's price after
 * formatting and digit localization.
 */
package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.model.Subscription
import app.theme.AppTypography.fontFamily as AppFontFamily
import app.util.DateUtils.formatNumber as formatPrice
import app.util.DateUtils.localizeDigits

/** Content of the purchase button: plan title and, when a plan is chosen, its duration and price. */
internal fun subscriptionButtonContent(
    plan: Subscription?,
    selectedLabel: MutableState<String>,
): @Composable RowScope.() -> Unit = {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = if (plan == null) """خرید اشتراک""" else """خرید اشتراک ${planTitle(plan)}""",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppFontFamily,
            lineHeight = 27.sp,
        )

        // The price line exists only for a non-null plan. A price of 0L is replaced by fixed text
        // before formatPrice and localizeDigits run, so zero never appears as a number. Reading
        // selectedLabel.value here makes the content recompose whenever the label changes.
        plan?.let {
            Text(
                text = """${selectedLabel.value} — ${
                    localizeDigits(
                        formatPrice(
                            (if (it.price == 0L) "رایگان" else it.price.toString())
                        )
                    )
                } تومان""",
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppFontFamily,
                lineHeight = 18.sp,
            )
        }
    }
}
