package app.billing.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

// Room's delete and update adapters, one class for several tables; kind picks the statement:
// 6 and 7 delete and update pending_payments, 8 and 9 update and delete profile, 10 and 11 update
// and delete rules. Rows are matched by id.
class MultiEntityDeleteOrUpdateAdapter(private val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    private val table = when (kind) {
        6, 7 -> "pending_payments"
        8, 9 -> "profile"
        else -> "rules"
    }
    private val isDelete = kind == 6 || kind == 9 || kind == 11

    override fun createQuery(): String = if (isDelete) {
        "DELETE FROM `$table` WHERE `id` = ?"
    } else {
        "UPDATE OR ABORT `$table` SET ${entityColumns(table).joinToString(",") { "`$it` = ?" }} WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        val values = entityValues(entity)
        bindValues(statement, if (isDelete) values.take(1) else values + values[0])
    }
}
