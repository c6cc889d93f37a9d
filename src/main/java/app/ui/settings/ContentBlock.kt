/*
 * Composable lambda object: IntroPageModel content goes to pageImage, a List to itemList, each
 * with the offset; any other content draws nothing.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import app.intro.IntroPageModel

private class ContentBlock(
    private val content: Any,
    private val offset: Float,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (content) {
            is IntroPageModel ->  pageImage(content, offset)
            is List<*> -> itemList(content, offset)
        }
    }
}
