/*
 * Immutable startup screen state: loading by default, other flags off and no error. Callers
 * replace it through copy.
 */
package app.startup3

data class StartupUiState(
    val isLoading: Boolean = true,
    val showIntro: Boolean = false,
    val showFeatureIntro: Boolean = false,
    val showXiaomiOptimization: Boolean = false,
    val requireLogin: Boolean = false,
    val isPreparingSession: Boolean = false,
    val startupError: String? = null,
    val showDeviceCheck: Boolean = false,
)
