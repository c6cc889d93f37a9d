/*
 * Makes the same OnboardingPages.introPage call as IntroPagerItem. Here the offset and selected
 * flag are taken as given at construction, not derived from a PagerState.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.Casts.unsafeCast
import app.intro.IntroPageModel

internal class PageContentWithModifier(
    private val page: IntroPageModel,
    private val selected: Boolean,
    private val offset: Float,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer2: Composer?, composer: Int) {
        // The composer must be non-null, and 0 is forwarded as the change flags.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
            OnboardingPages.introPage(
                page = this.page,
                selected = this.selected,
                offset = this.offset,
                enabled = this.enabled,
                modifier = this.modifier,
            )
        })(composer2!!, 0)
    }
}
