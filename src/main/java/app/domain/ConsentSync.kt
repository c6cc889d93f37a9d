package app.domain

// Keeps the AdTrace SDK enabled state in step with the latest requested value.
class ConsentSync {
    var enabled: Boolean = false
    var requested: Boolean? = null
    var applied: Boolean? = null

    @Synchronized
    fun updateConsent(value: Boolean) {
        requested = value
        // Records every request; applies it only while enabled and when it differs from the last
        // applied value.
        if (enabled && applied != value) {
            AdTraceEnabler.invoke(value)
            applied = value
        }
    }
}
