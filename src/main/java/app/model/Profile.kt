package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

// The signed-in user's profile, kept as the row with id 0.
@Entity(
    tableName = "profile",
    foreignKeys = [ForeignKey(entity = Business::class, parentColumns = ["id"], childColumns = ["business_id"], onDelete = ForeignKey.SET_NULL)],
    indices = [Index("business_id")]
)
data class Profile(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "phone_number") val phoneNumber: String,
    @ColumnInfo(name = "full_name") val fullName: String,
    @ColumnInfo(name = "business_id") val businessId: Int?,
    val email: String,
    val ressidId: String?,
    val affiliateId: String?,
    val usedAffiliateCode: String?
)
