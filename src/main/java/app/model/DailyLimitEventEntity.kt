package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// Marks that the daily forwarding limit was reached.
@Entity(tableName = "daily_limit_event")
data class DailyLimitEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "date") val dateMillis: Long,
    val reachedAt: Long
)
