package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// A bank, bill, operator or service whose SMS sender ids are listed in senderNumber.
@Entity(tableName = "organizations")
data class Organization(
    @PrimaryKey val id: Int,
    val name: String,
    @ColumnInfo(name = "sender_number") val senderNumber: List<String>,
    val kind: String,
    @ColumnInfo(name = "has_unique_id_in_sms") val hasUniqueIdInSms: Boolean,
    @ColumnInfo(name = "icon_name") val iconName: String?,
    val orderNO: Int
)
