/*
 * Draws OnboardingPages.borderedCard with the page, offset and selected flag captured at
 * construction. The composer must be non-null, and 0 is forwarded as the change flags.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import app.intro.IntroPageModel

internal class PageContentLambda(
    private val page: IntroPageModel,
    private val offset: Float,
    private val selected: Boolean,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer2: Composer?, composer: Int) {
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
            OnboardingPages.borderedCard(this.page, this.offset, this.selected)
        })(composer2!!, 0)
    }
}
