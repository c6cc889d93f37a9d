package app.storage

import androidx.room.util.performSuspending
import app.attribution2.AttributionData
import app.attribution2.TouchType
import app.attribution3.AttributionTouchpoint
import app.attribution3.NetworkConfig
import app.attribution3.TouchCallable
import app.emoji.reader.CollectionUtils

class TouchRepository(@JvmField val dao: NetworkConfig) {

    /** Stores a first-touch entry; returns true unless the database call returned -1. */
    suspend fun hasTouch(data: AttributionData): Boolean {
        val entity: AttributionTouchpoint = CollectionUtils.toTouchpoint(data, TouchType.FIRST_TOUCH)
        // Runs as a write (not read-only) inside a transaction. The trailing 1 and 0 arguments are
        // the only difference between the two stores.
        val result = performSuspending(dao.db, false, true, TouchCallable(dao, entity, 1))
        // The result must be a Number, or the cast throws. Only -1 means not stored; any other
        // value, including 0, returns true.
        return (result as Number).toLong() != -1L
    }

    /** Stores a last-touch entry. */
    suspend fun recordLastTouch(data: AttributionData) {
        // The result is discarded, so a failed store is only noticed if it throws.
        performSuspending(
            dao.db, false, true,
            TouchCallable(dao, CollectionUtils.toTouchpoint(data, TouchType.LAST_TOUCH), 0)
        )
    }
}
