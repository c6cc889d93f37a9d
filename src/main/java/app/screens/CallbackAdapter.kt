package app.screens

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.room.RoomRawQuery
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
                    if (s4.q_2.r0(raw)) ""
                    else s4.q_2.L0(11, DateUtils.normalize(raw))
                )
            }

            2 -> callback(p1 as OrganizationKind)

            3 -> SnapshotKt.b(callback, p1 as SnapshotIdSet)

            else -> RoomRawQuery.b(callback, p1 as J0.c_2)
        }
    }
}
