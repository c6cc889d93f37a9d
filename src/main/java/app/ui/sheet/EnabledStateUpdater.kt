package app.ui.sheet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * This can only turn enabledState off; it never sets it back to true.
 */
class EnabledStateUpdater(
    @JvmField val enabled: Boolean,
    @JvmField val enabledState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When enabled is true, the state keeps whatever value it already had, including an
        // earlier false.
        if (!this.enabled) {
            this.enabledState.value = false
        }
    }
}
