package app.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import app.compose.Casts.unsafeCast

/**
 * Restart lambda that reruns AutoSizeText with the arguments captured at construction.
 */
class TextLambda(
    @JvmField val text: String,
    @JvmField val modifier: Modifier,
    val color: TextUnit,
    val backgroundColor: TextUnit,
    @JvmField val textStyle: TextStyle,
    val letterSpacing: Color,
    @JvmField val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composerArg: Composer, changedArg: Int) {
        // The composer comes from this call and changedArg is ignored. AutoSizeText's parameters
        // are (text, modifier, fontSize, maxFontSize, style, color), in the captured order.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
            AutoSizeText(this.text, this.modifier, this.color, this.backgroundColor, this.textStyle, this.letterSpacing)
        })(composerArg, 0)
    }
}
