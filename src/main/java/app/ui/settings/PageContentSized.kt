package app.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.intro.IntroPageModel

internal class PageContentSized(
    private val page: IntroPageModel,
    private val offset: Float,
    private val selected: Boolean,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Re-runs illustration with the captured page, offset, selection and modifier; the incoming
     * flags are not used.
     */
    override fun invoke(composer2: Composer?, composer: Int) {
        // Sets the lowest flag bit on the saved flags so illustration recomposes on restart.
        val updateChangedFlags = updateChangedFlags(this.changed or 1)
        OnboardingPages.illustration(
            page = this.page,
            offset = this.offset,
            selected = this.selected,
            modifier = this.modifier,
            composer = composer2,
            changed = updateChangedFlags
        )
    }
}
