package app.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.intro.IntroPageModel

internal class PageContentLambda(
    private val page: IntroPageModel,
    private val offset: Float,
    private val selected: Boolean,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Re-runs borderedCard with the page, offset and selection captured at creation, ignoring the
     * incoming flags.
     */
    override fun invoke(composer2: Composer?, composer: Int) {
        val updateChangedFlags = updateChangedFlags(this.changed or 1)
        // Sets the lowest flag bit before handing the saved flags to borderedCard, so the
        // restarted call recomposes instead of skipping.
        OnboardingPages.borderedCard(this.page, this.offset, this.selected, composer2, updateChangedFlags)
    }
}
