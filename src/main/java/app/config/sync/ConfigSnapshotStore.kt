/*
 * Stores daily-limit events through DailyLimitEventDao with both the event time and the insertion
 * time, checks whether an event falls within a time range, and prunes earlier days.
 */
package app.config.sync

import app.model.DailyLimitEventEntity
import dao.DailyLimitEventDao
import java.util.Calendar

class ConfigSnapshotStore(private val dao: DailyLimitEventDao) {
    suspend fun exists(from: Long, to: Long): Boolean {
        return dao.findEvent(from, to) != null
    }

    suspend fun recordLimitReached(timestampMs: Long) {
        dao.insert(DailyLimitEventEntity(0, timestampMs, System.currentTimeMillis()))
    }

    /** Drops the daily-limit events of the days before today. */
    suspend fun cleanUp() {
        // Calendar.getInstance uses the default time zone, so "today" starts at local midnight.
        val startOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        dao.deleteBefore(startOfToday.timeInMillis)
    }
}
