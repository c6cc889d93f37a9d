/*
 * Starts the free-trial path: it tracks the FreeTrial14Days event, sets profileStep to 2 and
 * selects the Profile tab. Both branches of the when run these same three steps, so every value of
 * which gives the same result.
 */
package app.billing.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.di.ServiceLocator
import app.domain.AnalyticsEvent
import app.navbar.MainTab

class FreeTrialStartAction(
    private val analytics: ServiceLocator,
    private val profileStep: MutableIntState,
    private val selectedItem: MutableState<MainTab?>,
    private val which: Int,
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
        when (which) {
            0 -> {
                analytics.homeRepository.track(AnalyticsEvent.FreeTrial14Days)
                profileStep.intValue = 2
                selectedItem.value = MainTab.Profile
            }

            else -> {
                analytics.homeRepository.track(AnalyticsEvent.FreeTrial14Days)
                profileStep.intValue = 2
                selectedItem.value = MainTab.Profile
            }
        }
    }
}
