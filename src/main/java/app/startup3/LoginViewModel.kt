package app.startup3

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.device.OptimizationDevices
import app.di.ServiceLocator
import app.plan.status.SubscriptionManager
import app.prefs.PreferenceStore
import app.startup2.StartupGateway
import app.sync.UserRepository
import com.melmenix.resid.android.MyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the startup screen state; loginContinuation in the same package reads and writes the
 * internal members.
 */
internal class LoginViewModel(application: Application) : AndroidViewModel(application) {
    internal var loginInProgress: Boolean = false
    internal val container: ServiceLocator = (application as MyApplication).getContainer()
    internal val userRepository: UserRepository = container.userRepository
    private val preferences: PreferenceStore = container.preferenceStore()
    internal val uiState = MutableStateFlow(StartupUiState())
    val uiStateFlow: StateFlow<StartupUiState> = uiState
    private val analytics: SubscriptionManager = container.subscriptionManager

    init {
        viewModelScope.launch {
            // The subscription refresh and the preference reads run only after this call returns.
            StartupGateway.ready.n()
            analytics.refreshSubscriptionFlow()

            // Check onboarding status
            val onboardingSeen = preferences.prefs.getBoolean("onboarding_seen", false)
            // Only key presence is checked, so a stored empty name or phone still counts as login
            // data.
            val hasLoginData = preferences.prefs.contains("user_name") &&
                    preferences.prefs.contains("user_phone")

            // Branch order matters: unseen onboarding shows the intro even when login data exists.
            // Each branch builds a fresh state, dropping any earlier flags.
            uiState.value = when {
                !onboardingSeen -> StartupUiState(requireLogin = true, showIntro = true)
                !hasLoginData -> StartupUiState(requireLogin = true, showFeatureIntro = true)
                else -> StartupUiState(requireLogin = true) // Has data
            }
        }
    }

    fun checkDeviceSupport() {
        // Values are lowercased and trimmed before matching, so case and surrounding spaces are
        // ignored.
        val brand = Build.BRAND.lowercase().trim()
        val manufacturer = Build.MANUFACTURER.lowercase().trim()

        // A match on either the brand or the manufacturer is enough.
        val needsOptimization =
            brand in OptimizationDevices.brands ||
                    manufacturer in OptimizationDevices.manufacturers

        uiState.value = if (!needsOptimization) {
            uiState.value.copy(showDeviceCheck = false, showFeatureIntro = true) // Skip to features
        } else {
            uiState.value.copy(showDeviceCheck = false, showXiaomiOptimization = true) // Show optimization screen
        }
    }

    /**
     * Ends at the same state as the no-optimization branch of checkDeviceSupport.
     */
    fun skipOptimization() {
        uiState.value = uiState.value.copy(showXiaomiOptimization = false, showFeatureIntro = true)
    }
}
