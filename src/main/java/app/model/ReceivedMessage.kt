package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "receivedmessages")
data class ReceivedMessage(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val smsSender: String,
    val smsContent: String,
    val receivedAt: Long,
    val encodedOrganizationId: Int,
    @ColumnInfo(name = "encodedFilterId") val encodedFilterID: String
)
