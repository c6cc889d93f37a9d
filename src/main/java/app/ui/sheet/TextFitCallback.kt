/*
 * Shrinks text by 1sp on each layout that overflows its width, stopping at minFontSize, then sets
 * readyToDraw.
 */
package app.ui.sheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class TextFitCallback(
    private val minFontSize: TextUnit,
    private val fontSize: MutableState<TextUnit>,
    private val readyToDraw: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        if (result.didOverflowWidth) {
            if (fontSize.value > minFontSize) {
                // For example, a 16sp font that overflows drops to 15sp, which triggers another
                // layout and check.
                fontSize.value = (fontSize.value.value - 1.0f).sp
            } else {
                readyToDraw.value = true
            }
        } else {

            readyToDraw.value = true
        }
    }
}
