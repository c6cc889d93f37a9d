package app.billing.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.model.PendingPayment
import app.model.Profile
import app.model.ReceivedMessage
import app.model.Rule

// Room's insert adapters, one class for several tables; kind picks the table: 5 pending_payments
// (replacing), 6 profile (replacing), 7 receivedmessages, 8 rules.
class MultiEntityInsertAdapter(private val kind: Int) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String {
        val table = when (kind) {
            5 -> "pending_payments"
            6 -> "profile"
            7 -> "receivedmessages"
            else -> "rules"
        }
        val columns = entityColumns(table)
        val into = if (kind == 5 || kind == 6) "INSERT OR REPLACE INTO" else "INSERT OR ABORT INTO"
        // An id of 0 becomes NULL, so SQLite picks the next id; the profile keeps its fixed id.
        val values = columns.indices.joinToString(",") { if (it == 0 && kind != 6) "nullif(?, 0)" else "?" }
        return "$into `$table` (${columns.joinToString(",") { "`$it`" }}) VALUES ($values)"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) = bindValues(statement, entityValues(entity))
}

internal fun entityColumns(table: String): List<String> = when (table) {
    "pending_payments" -> listOf("id", "planId", "productId", "purchaseToken", "orderId", "purchaseTime", "paymentId", "status", "retryCount", "lastAttempt")
    "profile" -> listOf("id", "phone_number", "full_name", "business_id", "email", "ressidId", "affiliateId", "usedAffiliateCode")
    "rules" -> listOf("id", "rule_name", "target_user_name", "target_user_number", "organization_id", "filter_id", "filter_unigue_value", "remain_show", "has_schedule", "schedule", "isactive", "amount_limit", "system_active", "forward_otp_messages")
    else -> listOf("id", "smsSender", "smsContent", "receivedAt", "encodedOrganizationId", "encodedFilterId")
}

// Column values in entityColumns order, the id first.
internal fun entityValues(entity: Any): List<Any?> = when (entity) {
    is PendingPayment -> with(entity) { listOf(id, planId, productId, purchaseToken, orderId, purchaseTime, paymentId, status, retryCount, lastAttempt) }
    is Profile -> with(entity) { listOf(id, phoneNumber, fullName, businessId, email, ressidId, affiliateId, usedAffiliateCode) }
    is Rule -> with(entity) { listOf(id, ruleName, targetUserName, targetUserNumber, organizationId, filterId, filterUniqueValue, remainShow, hasSchedule, schedule, isActive, amountLimit, systemActive, forwardOtpMessages) }
    is ReceivedMessage -> with(entity) { listOf(id, smsSender, smsContent, receivedAt, encodedOrganizationId, encodedFilterID) }
    else -> throw IllegalArgumentException("No table for ${entity::class.java.name}")
}

internal fun bindValues(statement: SQLiteStatement, values: List<Any?>) = values.forEachIndexed { index, value ->
    when (value) {
        null -> statement.bindNull(index + 1)
        is String -> statement.bindText(index + 1, value)
        is Boolean -> statement.bindLong(index + 1, if (value) 1L else 0L)
        else -> statement.bindLong(index + 1, (value as Number).toLong())
    }
}
