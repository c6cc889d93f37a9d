package app.screens

import androidx.sqlite.SQLiteStatement
import organization.OrganizationKind
import app.util.DateUtils

/**
 * Single-argument callback wrapper; [kind] selects how the argument is handled
 * before it is passed on to [callback].
 */
class CallbackAdapter(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val map = p1 as Map<*, *>
                // An empty map yields true; otherwise every value must be a Boolean true, and a
                // non-Boolean value throws ClassCastException.
                callback(map.isEmpty() || map.values.all { it as Boolean })
            }

            1 -> {
                val raw = p1 as String
                // When r0 accepts the raw string, an empty string is passed on instead of the
                // normalized value.
                callback(
                    if (raw.isBlank()) ""
                    else DateUtils.normalize(raw).take(11)
                )
            }

            2 -> callback(p1 as OrganizationKind)

            // Kind 3 was compose-runtime's internal snapshot lambda (over the internal SnapshotIdSet);
            // no public API does its work and nothing here builds it, so it is not kept.

            // RoomRawQuery's binding function: the statement goes to the bind callback.
            else -> callback(p1 as SQLiteStatement)
        }
    }
}
