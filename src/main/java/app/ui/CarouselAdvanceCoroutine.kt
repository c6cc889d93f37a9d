/*
 * Cycles a selected index through a list forever: after a 2400 ms pause it adds one to the shared
 * int state, wrapping to zero past the last item, then pauses again.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class CarouselAdvanceCoroutine(private val items: List<Any>, private val selectedIndex: MutableIntState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        kotlinx.coroutines.delay(2400)
        while (true) {
            var i = RoleComposables.initialIndex
            // Advance to the next item, wrapping around at the end
            selectedIndex.intValue = (selectedIndex.intValue + 1) % items.size
            kotlinx.coroutines.delay(2400)
        }
    }
}
