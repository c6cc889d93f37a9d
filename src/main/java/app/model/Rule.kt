package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

// A forwarding rule: messages from organizationId that match filterId go to targetUserNumber.
@Entity(
    tableName = "rules",
    foreignKeys = [ForeignKey(entity = Organization::class, parentColumns = ["id"], childColumns = ["organization_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("organization_id")]
)
data class Rule(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "rule_name") val ruleName: String,
    @ColumnInfo(name = "target_user_name") val targetUserName: String,
    @ColumnInfo(name = "target_user_number") val targetUserNumber: String,
    @ColumnInfo(name = "organization_id") val organizationId: Int,
    @ColumnInfo(name = "filter_id") val filterId: String,
    @ColumnInfo(name = "filter_unigue_value") val filterUniqueValue: String,
    @ColumnInfo(name = "remain_show") val remainShow: Boolean,
    @ColumnInfo(name = "has_schedule") val hasSchedule: Boolean,
    val schedule: String?,
    @ColumnInfo(name = "isactive") val isActive: Boolean,
    @ColumnInfo(name = "amount_limit") val amountLimit: String?,
    @ColumnInfo(name = "system_active") val systemActive: Boolean,
    @ColumnInfo(name = "forward_otp_messages") val forwardOtpMessages: Boolean
)
