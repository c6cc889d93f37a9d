package app.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// A store purchase on its way through CREATED, REQUESTED, VERIFIED to COMPLETED (or FAILED).
@Entity(tableName = "pending_payments", indices = [Index("purchaseToken")])
data class PendingPayment(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val planId: String,
    val productId: String,
    val purchaseToken: String,
    val orderId: String?,
    val purchaseTime: Long,
    val paymentId: String?,
    val status: String,
    val retryCount: Int,
    val lastAttempt: Long
)
