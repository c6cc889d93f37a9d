package app.ui.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Shows the banner and then the content, each after a short delay.
internal class DelayedVisibilityCoroutine(
    private val bannerVisible: MutableState<Boolean>,
    private val contentVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Banner appears 280ms after start and content 160ms later, 440ms in total; cancelling the
     * scope first leaves the later flag unset.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(280L)
        bannerVisible.value = true
        delay(160L)
        contentVisible.value = true
    }
}
