/*
 * Renders one pager page. It works out how far the page sits from the pager's current position and
 * passes that offset, a selected flag and the enabled flag to OnboardingPages.introPage, which
 * fills the page.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.Casts.unsafeCast
import app.intro.IntroPageModel

internal class IntroPagerItem(
    private val pagerState: PagerState,
    private val pages: List<IntroPageModel>,
    private val isEnabled: Boolean
) : Function4<PagerScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        pagerScope: PagerScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // Signed distance in pages. For example, currentPage 2, index 1 and offset fraction 0.3
        // give 1.3.
        val currentFraction = (pagerState.currentPage - index).toFloat() + pagerState.currentPageOffsetFraction
        // The index must be a valid index of pages, or the lookup throws.
        val page = pages[index]
        // Only the current page can be selected, and only while it is less than half a page away.
        val isSelected = pagerState.currentPage == index && Math.abs(currentFraction) < 0.5f
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
            OnboardingPages.introPage(
                page = page,
                selected = isSelected,
                offset = currentFraction,
                enabled = isEnabled,
                modifier = Modifier.Companion.fillMaxSize(),
            )
        })(composer!!, 0)
    }
}
