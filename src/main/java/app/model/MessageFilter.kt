package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "messagefilters",
    foreignKeys = [ForeignKey(entity = Organization::class, parentColumns = ["id"], childColumns = ["organization_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("organization_id")]
)
data class MessageFilter(
    @PrimaryKey val id: Int,
    val name: String,
    @ColumnInfo(name = "organization_id") val organizationId: Int,
    val keyword: String,
    val matchPattern: String,
    val valueIndexes: String,
    val priority: Int
)
