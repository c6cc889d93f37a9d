/*
 * Wraps one StepTab call in a function object that takes a Composer and an Int, so it can be
 * passed where composable content is expected. It captures all the StepTab arguments as fields and
 * keeps the colours as ARGB Longs, turning them into Color on each call.
 */
package app.navbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.Casts.unsafeCast

class StepContentLambda(
    val step: StepItem,
    val selected: Boolean,
    val modifier: Modifier,
    val activeColor: Long,
    val inactiveColor: Long,
    val onClick: () -> Unit,
    val changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Throws NullPointerException if composer is null. The wrapped lambda is always called with 0
     * as its second argument.
     */
    override fun invoke(composer: Composer?, keys: Int) {
        // The step tab is composed again whatever the flags; the keys argument is ignored.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
            StepTab(
                step = step,
                selected = selected,
                modifier = modifier,
                activeColor = Color(activeColor),
                inactiveColor = Color(inactiveColor),
                onClick = onClick,
            )
        })(composer!!, 0)
    }
}
