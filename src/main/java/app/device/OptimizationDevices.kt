package app.device

/**
 * Devices whose battery and autostart settings stop background SMS handling unless the user
 * changes them (LoginViewModel shows the Xiaomi optimisation screen for these). Lower case, as
 * LoginViewModel compares them.
 */
object OptimizationDevices {
    val brands = setOf("xiaomi", "redmi", "poco")
    val manufacturers = setOf("xiaomi")
}
