/*
 * Holds the arguments for one plan card so the card can be passed around and drawn later by
 * invoking the object.
 */
package app.subscription

import androidx.compose.runtime.Composable

class PlanOptionLambda(
    val title: String,
    val price: String,
    val firstPrice: String,
    val description: String,
    val details: String,
    val features: String,
    val monthlyEquivalent: String,
    val highlighted: Boolean,
    val selected: Boolean,
    val onSelect: () -> Unit,
    val enabled: Boolean,
) {
    /**
     * Fields are passed to PlanCard by position, so their order here must match PlanCard's
     * parameter order.
     */
    @Composable
    operator fun invoke() {
        PlanCard(
            title,
            price,
            firstPrice,
            description,
            details,
            features,
            monthlyEquivalent,
            highlighted,
            selected,
            onSelect,
            enabled,
        )
    }
}
