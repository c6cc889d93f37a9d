/*
 * Holds graphicsLayer settings as a function object, so it can be passed wherever a
 * GraphicsLayerScope block is accepted.
 */
package app.ui.settings

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(
    private val mode: Int,
    private val payload: Float,
    private val enabled: Boolean,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(`$this$graphicsLayer`: GraphicsLayerScope) {
        // Mode 0 fades and slides by the offset fraction; otherwise it lifts by a vertical offset
        if (mode == 0) {
            val offsetFraction = payload
            // The fade is 0.28 per unit of |fraction| and bottoms out at 0.72. For example, −0.5
            // gives 1 − 0.14 = 0.86, and 2 gives 0.72.
            val alphaValue = 1f - (kotlin.math.abs(offsetFraction) * 0.28f).coerceIn(
                0f,
                0.28f,
            )
            `$this$graphicsLayer`.alpha = alphaValue
            // The slide is in pixels, so a fraction of 0.5 moves 18px. When enabled is false, only
            // the fade applies.
            `$this$graphicsLayer`.translationX = if (enabled) offsetFraction * 36f else 0f
            return
        }

        // In any mode other than 0, payload is a raw pixel Y offset and alpha is left unchanged.
        `$this$graphicsLayer`.translationY = payload
        val elevation = if (enabled) 5f else 2f
        `$this$graphicsLayer`.shadowElevation = elevation
    }
}
