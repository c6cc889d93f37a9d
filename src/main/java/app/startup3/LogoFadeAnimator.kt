/*
 * Brings a logo's alpha Animatable to fully opaque: when progress is true it eases there over 480
 * ms, otherwise it jumps straight to 1.
 */
package app.startup3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

class LogoFadeAnimator(
    private val progress: Boolean,
    private val animatableFloat: Animatable<Float, AnimationVector1D>,
) {
    suspend fun drawWithApi() {
        if (progress) {
            animatableFloat.animateTo(1f, tween(durationMillis = 480, easing = FastOutSlowInEasing))
        } else {
            animatableFloat.snapTo(1f)
        }
    }
}
