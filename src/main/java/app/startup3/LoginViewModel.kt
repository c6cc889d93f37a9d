package app.startup3

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.device.OptimizationDevices
import app.di.ServiceLocator
import app.plan.status.SubscriptionManager
import app.startup2.StartupGateway
import app.sync.UserRepository
import com.melmenix.resid.android.MyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import storage.PreferenceStore

/**
 * Holds the startup screen state; loginContinuation in the same package reads and writes the
 * internal members.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    internal var loginInProgress: Boolean = false
    internal val container: ServiceLocator = (application as MyApplication).container
    internal val userRepository: UserRepository = container.userRepository
    internal val preferences: PreferenceStore = container.settingsStore()
    internal val appContext: Context = application.applicationContext
    internal val uiState = MutableStateFlow(StartupUiState())
    val uiStateFlow: StateFlow<StartupUiState> = uiState
    private val analytics: SubscriptionManager = container.subscriptionManager

    init {
        viewModelScope.launch {
            // The subscription refresh and the preference reads run only after this call returns.
            StartupGateway.ready.await()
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
                !onboardingSeen -> StartupUiState(isLoading = false, requireLogin = true, showIntro = true)
                !hasLoginData -> StartupUiState(isLoading = false, requireLogin = true, showFeatureIntro = true)
                else -> StartupUiState(requireLogin = true) // Has data
            }
            // With login data the splash stays while the login flow syncs the user.
            if (onboardingSeen && hasLoginData) startLoginFlow()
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
            uiState.value.copy(showDeviceCheck = false, showFeatureIntro = false, showXiaomiOptimization = true) // Show optimization screen
        }
    }

    /**
     * Ends at the same state as the no-optimization branch of checkDeviceSupport.
     */
    fun skipOptimization() {
        uiState.value = uiState.value.copy(showXiaomiOptimization = false, showFeatureIntro = true)
    }

    /**
     * Either button of the optimisation screen: the user has acted on the device's settings (or
     * chose not to), so the start goes on as without the screen.
     */
    fun doActionReq() = skipOptimization()

    /**
     * Syncs the user and leaves the splash: the main screen for a known user, else the login.
     */
    suspend fun startLoginFlow() = loginContinuation(viewModelScope)
}
