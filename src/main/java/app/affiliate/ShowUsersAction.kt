/*
 * Wraps one of two zero-argument actions in a single function object. The constructor used fixes
 * kind, and invoke branches on it. Kind 0 forwards name, index and a fixed 10 to a stored
 * callback. Kind 1 passes index, name and a stored EnumDescriptor to EnumDescriptor.e.
 */
package app.affiliate

import kotlinx.serialization.internal.EnumDescriptor

// Shared body of two actions; kind selects which one runs.
class ShowUsersAction : () -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val index: Int

    @JvmField
    val name: String

    @JvmField
    val target: Any

    constructor(index: Int, name: String, target: EnumDescriptor) {
        kind = 1
        this.index = index
        this.name = name
        this.target = target
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onShowUsers = target as (String, Int, Int) -> Unit
                onShowUsers(name, index, 10)
                return Unit
            }
            else -> {
                val descriptor = target as EnumDescriptor
                return EnumDescriptor.e(index, name, descriptor)
            }
        }
    }

    /**
     * Argument order differs from the other constructor. Target holds the callback, which invoke
     * casts back.
     */
    constructor(onShowUsers: (String, Int, Int) -> Unit, name: String, index: Int) {
        kind = 0
        this.target = onShowUsers
        this.name = name
        this.index = index
    }
}
