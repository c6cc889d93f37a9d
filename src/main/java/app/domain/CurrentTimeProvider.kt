package app.domain

/** Provides the current wall-clock time in epoch milliseconds. */
object CurrentTimeProvider : () -> Long {
    /**
     * Wall-clock time can jump when the device clock is changed.
     */
    override operator fun invoke(): Long = System.currentTimeMillis()
}
