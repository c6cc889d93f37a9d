/*
 * Wraps one of three index-based actions as a no-argument function. The action is chosen by kind,
 * and target is cast to the type that kind expects, so a target of any other type makes invoke
 * throw ClassCastException.
 */
package app.affiliate

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.ui.MultiActionLambda

class ExpandToggleAction(
    /**
     * - kind=0: SnapshotStateMap<Int, Boolean> ; action = expandedAnswers[index] = !(...)
     * - kind=1: () -> Int ; action = CarouselStateKt.b(index, target)
     * - kind=2: MultiActionLambda ; action = target(index)
     */
    private val target: Any,
    private val index: Int,
    private val kind: Int,
) : () -> Any? {
    /**
     * Fixes kind to 1, so target must be an Int provider.
     */
    constructor(index: Int, target: () -> Int) : this(target, index, 1)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val map = target as SnapshotStateMap<Int, Boolean>
            // A missing key counts as false, so the first call stores true and the next stores
            // false.
            map[index] = !(map[index] ?: false)
        }

        1 -> {
            @Suppress("UNCHECKED_CAST")
            androidx.compose.material3.carousel.b(index, target as () -> Int)
        }

        else -> {
            (target as MultiActionLambda).invoke(index)
            Unit
        }
    }
}
