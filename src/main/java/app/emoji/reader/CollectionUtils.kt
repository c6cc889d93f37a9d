package app.emoji.reader

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

object CollectionUtils {
    /** True when the splash animates: on a device, not in a design-time preview. */
    @Composable
    fun readBooleanState(): Boolean = !LocalInspectionMode.current

    /**
     * The canonical rows in their order, then each additional row whose key no earlier row has:
     * on a shared key the canonical row wins.
     */
    fun <T, K> mergeByKey(canonical: List<T>, additional: List<T>, key: (T) -> K): List<T> {
        val keys = canonical.mapTo(HashSet(), key)
        return canonical + additional.filter { keys.add(key(it)) }
    }
}
