/*
 * Runs one startup action on a LoginViewModel chosen by _id. 0 marks onboarding as seen in shared
 * preferences, swaps the intro for the feature intro and checks device support. 1 and 2 call
 * doActionReq. Any other value launches startLoginFlow in viewModelScope.
 */
package app.startup3

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StartupCallback(
    private val viewModel: LoginViewModel,
    private val _id: Int,
) : () -> Unit {
    override fun invoke() {
        val input = viewModel
        when (_id) {
            0 -> {
                input.preferences.sharedPrefs.edit {
                    putBoolean("onboarding_seen", true)
                }
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    showIntro = false,
                    showFeatureIntro = true,
                )
                viewModel.checkDeviceSupport()
            }
            1 -> viewModel.doActionReq()
            2 -> viewModel.doActionReq()
            else -> input.viewModelScope.launch { input.startLoginFlow() }
        }
    }
}
