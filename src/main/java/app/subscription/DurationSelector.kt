package app.subscription

import androidx.compose.runtime.MutableState
import app.model.Subscription
import kotlinx.coroutines.CoroutineScope
import organization.PlanTier

/** Selects the id of the plan whose tier matches the chosen duration label, or null if none does. */
internal fun selectPlanForDuration(
    plans: List<Subscription>,
    selected: MutableState<String>,
    selectedPlanId: MutableState<Int?>,
): suspend CoroutineScope.() -> Unit = {
    selectedPlanId.value = plans.firstOrNull {
        // Only the two listed labels select GOLD3 or GOLD12, and any other label falls back to
        // GOLD1. The label is read when the lambda runs, not when it is built.
        it.tier == when (selected.value) {
            "۹۰ روزه" -> PlanTier.GOLD3
            "سالانه" -> PlanTier.GOLD12
            else -> PlanTier.GOLD1
        }
    }?.planId
}
