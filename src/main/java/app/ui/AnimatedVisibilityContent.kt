/*
 * Composable content that shows an AnimatedSurfaceContent for one entry while the shared visible
 * flag is true. It fades the surface in and scales it up from 85 percent, each over 220
 * milliseconds. Reading visible.value during composition subscribes this content to the flag, so
 * flipping the flag recomposes it and starts the enter animation.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt

class AnimatedVisibilityContent(
    private val visible: MutableState<Boolean>,
    private val index: Int,
    private val counter: MutableIntState,
    private val onSelect: Function0<Unit>,
    private val onDismiss: Function1<Any?, Any?>
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // Skips the whole body and keeps the previous output when the composer is skipping and the
        // change flags allow it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        val isVisible = visible.value
        // plus merges the fade and the scale into one transition, so they run together; the exit
        // argument is left null.
        val enter: EnterTransition = EnterExitTransitionKt.fadeIn(
            AnimationSpecKt.tween(220)
        ).plus(
            EnterExitTransitionKt.scaleIn(
                AnimationSpecKt.tween(220), 0.85f
            )
        )
        AnimatedVisibilityKt.AnimatedVisibility(
            isVisible,
            null,
            enter,
            null,
            null,
            ComposableLambdaKt.rememberComposableLambda(
                531768502, true,
                @Composable { scope: AnimatedVisibilityScope ->
                    with(scope) { with(AnimatedSurfaceContent(index, counter, onSelect, { onDismiss(it) })) { invoke() } }
                }, composer, 54
            ),
            composer,
            196992,
            26
        )
        return Unit
    }
}
