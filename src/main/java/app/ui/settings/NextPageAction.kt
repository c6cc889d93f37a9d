/*
 * Moves the intro pager forward one page on each call, with or without animation. If the pager is
 * already on the last page, it calls the finish callback instead.
 */
package app.ui.settings

import androidx.compose.foundation.pager.PagerState
import app.intro.IntroPageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NextPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val pages: List<IntroPageModel>,
    private val onFinished: () -> Unit,
    private val animated: Boolean
) : Function0<Unit> {
    // Moves to the next page, or finishes when already on the last one.
    override fun invoke() {
        // Scrolling suspends, so the work is launched in the scope. The current page is read when
        // the coroutine runs. With an empty list, lastIndex is -1, so the action never finishes.
        scope.launch {
            if (pagerState.currentPage != pages.lastIndex) {
                val page = pagerState.currentPage + 1
                if (animated) pagerState.animateScrollToPage(page) else pagerState.scrollToPage(page)
            } else {
                onFinished()
            }
        }
    }
}
