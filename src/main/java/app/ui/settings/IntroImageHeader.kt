/*
 * Draws a fixed header for one intro page: the page's image, two indicator rows from
 * OnboardingPages and a rounded placeholder bar, stacked in a centered column with 18 dp padding.
 * The caller supplies the composer and change flags, and the body runs as a composable lambda
 * called with that composer and 0.
 */
package app.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.Casts.unsafeCast
import app.intro.IntroPageModel
import app.theme.ThemeColors

internal class IntroImageHeader(
    private val page: IntroPageModel
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Skips the body when the masked flags equal 2 and the composer allows skipping. For
        // example, changed = 2 gives 2 and 0xB = 2 and may skip, while changed = 3 gives 3 and
        // always redraws.
        if (changed and 0xB == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
            Column(Modifier.padding(18.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Fits the image into a 96 dp tall, full-width box, so its aspect ratio is kept.
                Image(
                    painterResource(this@IntroImageHeader.page.imageRes),
                    null,
                    Modifier.height(96.dp).fillMaxWidth(),
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.height(18.dp))
                OnboardingPages.pageIndicator()
                Spacer(Modifier.height(10.dp))
                OnboardingPages.pageIndicator()
                Spacer(Modifier.height(14.dp))
                // The bar is 28 dp tall, 58 percent of the column width and filled with the theme
                // placeholder color.
                Box(
                    Modifier.background(ThemeColors.placeholder, RoundedCornerShape(20.dp))
                        .height(28.dp)
                        .fillMaxWidth(0.58f)
                )
            }
        })(composer!!, 0)
    }
}
