package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// One SMS forwarded (or, with isRemote, reported) under a rule.
@Entity(tableName = "forwardedlogs", indices = [Index("filterID", "organization_id")])
data class ForwardedLog(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "sms_target") val smsTarget: String,
    @ColumnInfo(name = "target_Name") val targetName: String,
    @ColumnInfo(name = "sms_content") val smsContent: String,
    @ColumnInfo(name = "rcv_time") val rcvTime: Long,
    @ColumnInfo(name = "rule_id") val ruleId: Int?,
    @ColumnInfo(name = "organization_id") val organizationId: Int,
    val status: String,
    val amount: String,
    val isRemote: Boolean = false,
    val receivedMessageId: Int? = null,
    val filterID: String
)
