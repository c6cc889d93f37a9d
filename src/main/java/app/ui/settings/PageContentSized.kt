/*
 * Draws OnboardingPages.illustration for a page. The offset, selected flag and modifier are fixed
 * at construction, so each new value needs a new instance.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.Casts.unsafeCast
import app.intro.IntroPageModel

internal class PageContentSized(
    private val page: IntroPageModel,
    private val offset: Float,
    private val selected: Boolean,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer2: Composer?, composer: Int) {
        // The composer must be non-null. 0 is forwarded as the change flags, so the illustration
        // gets no skip hints from here.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
            OnboardingPages.illustration(
                page = this.page,
                offset = this.offset,
                selected = this.selected,
                modifier = this.modifier,
            )
        })(composer2!!, 0)
    }
}
