/*
 * Lays out the intro screen: a white full-screen box, inset for the system bars, holds a column
 * with a horizontal pager of intro pages, then an IntroSection and a bottom spacer. The pager and
 * NextPageAction share one PagerState, so a page change made by the action moves the pager and
 * updates isLastPage on the next composition. onStartClick arrives as the invoke argument, and
 * every other input comes from the constructor.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.compose.Casts.unsafeCast
import app.intro.IntroPageModel
import kotlinx.coroutines.CoroutineScope

internal class IntroScreenContent(
    private val pagerState: PagerState,
    private val layoutDirection: LayoutDirection,
    private val pages: List<IntroPageModel>,
    private val animated: Boolean,
    private val scope: CoroutineScope,
    private val onDone: () -> Unit
) : Function3<Function0<Unit>, Composer?, Int, Unit> {
    override fun invoke(
        onStartClick: Function0<Unit>,
        composer: Composer?,
        changed: Int
    ) {
        var changed = changed
        // When the caller gave no change information for onStartClick, this asks the composer
        // whether the instance differs: 4 marks it as changed and 2 as unchanged.
        if (changed and 0xE == 0) {
            changed = changed or if (composer!!.changedInstance(onStartClick)) 4 else 2
        }
        // Skips only when the masked flags equal 18. For example, an unchanged callback (2) plus
        // 16 from the caller gives 18. With changed 0 and an unchanged callback the result is 2,
        // so the body still runs.
        if (changed and 0x5B == 18 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
            Box(
                Modifier.fillMaxSize()
                    .background(Color.White)
                    .statusBarsPadding()
                    .navigationBarsPadding()
            ) {
                Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Keeps one page on each side of the viewport composed and reverses the page
                    // order for right-to-left layouts. IntroPagerItem draws each page.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        beyondViewportPageCount = 1,
                        userScrollEnabled = true,
                        reverseLayout = layoutDirection == LayoutDirection.Rtl,
                        pageContent = unsafeCast(IntroPagerItem(pagerState, pages, animated)),
                    )
                    // Recomputed on each composition from the shared PagerState.
                    val isLastPage = pagerState.currentPage == pages.lastIndex
                    IntroSection(
                        isLastPage,
                        animated,
                        NextPageAction(scope, pagerState, pages, onDone, animated),
                        onStartClick,
                        Modifier.padding(horizontal = 16.dp),
                    )
                    Spacer(Modifier.height(24.dp))
                }
            }
        })(composer!!, 0)
    }
}
