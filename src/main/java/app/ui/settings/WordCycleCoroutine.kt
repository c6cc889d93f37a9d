package app.ui.settings

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Resets an out-of-range index, then advances it every 1650 ms while cycling is on.
internal suspend fun WordCycleCoroutine(
    words: List<String>,
    repeat: Boolean,
    index: MutableIntState,
) {
    if (index.intValue !in words.indices) index.intValue = 0
    // The empty check also keeps the modulo below from dividing by zero.
    while (repeat && words.isNotEmpty()) {
        delay(1650)
        index.intValue = (index.intValue + 1) % words.size
    }
}
