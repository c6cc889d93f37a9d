package app.storage

import app.attribution2.AttributionData
import app.attribution2.TouchType
import app.attribution3.AttributionTouchpoint
import app.emoji.reader.CollectionUtils
import attribution.AttributionTouchpointDao

class TouchRepository(@JvmField val dao: AttributionTouchpointDao) {

    /** Stores a first-touch entry; returns true unless the database call returned -1. */
    suspend fun hasTouch(data: AttributionData): Boolean {
        val entity: AttributionTouchpoint = CollectionUtils.toTouchpoint(data, TouchType.FIRST_TOUCH)
        // Runs as a write (not read-only) inside a transaction; the insert keeps a first touch
        // already stored, the last-touch insert replaces it.
        val result = dao.insertFirstTouch(entity)
        // Only -1 means not stored; any other value, including 0, returns true.
        return (result as Number).toLong() != -1L
    }

    /** Stores a last-touch entry. */
    suspend fun recordLastTouch(data: AttributionData) {
        // The result is discarded, so a failed store is only noticed if it throws.
        dao.insertLastTouch(CollectionUtils.toTouchpoint(data, TouchType.LAST_TOUCH))
    }
}
