package app.config.sync

import dao.DailyLimitEventDao as DatabaseAdapters
import app.model.DailyLimitEventEntity

class ConfigSnapshotStore(private val dao: DatabaseAdapters) {
    suspend fun exists(from: Long, to: Long): Boolean {
        // True when findEvent returns a row for the range from..to.
        return dao.findEvent(from, to) != null
    }

    suspend fun purgeBefore(timestampMs: Long) {
        dao.insert(DailyLimitEventEntity(0, timestampMs, System.currentTimeMillis()))
    }
}
