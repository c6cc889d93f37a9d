package app.domain

/**
 * The remote switches for AdTrace: on/off, events, deep links and the user's consent. No remote source for them is
 * in the code, so they keep the values they are given: all on, as the AdTrace SDK starts.
 */
class RemoteConfigSource(private val controls: Controls = Controls()) {
    fun current(): Controls = controls

    data class Controls(
        val enabled: Boolean = true,
        val eventsEnabled: Boolean = true,
        val deeplinksEnabled: Boolean = true,
        val consented: Boolean = true,
    )
}
