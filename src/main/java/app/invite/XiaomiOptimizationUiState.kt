package app.invite

/**
 * Immutable; change a field by making a copy.
 */
data class XiaomiOptimizationUiState(
    val batteryOptimizationStatus: OptimizationState,
    val backgroundActivityStatus: OptimizationState,
    val showBatteryWarningDialog: Boolean,
    val navigateToLogin: Boolean
)
