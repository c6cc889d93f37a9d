package app.domain

import java.util.TimeZone

/** Provides the default time zone. */
object TimeZoneProvider : () -> TimeZone {
    /**
     * Reads the default zone on every call, so later changes are seen.
     */
    override operator fun invoke(): TimeZone = TimeZone.getDefault()
}
