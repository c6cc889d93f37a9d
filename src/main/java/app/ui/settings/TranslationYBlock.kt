/*
 * Graphics-layer block that sets the layer's vertical translation to the value fixed when the
 * block is constructed.
 */
package app.ui.settings

import androidx.compose.ui.graphics.GraphicsLayerScope

private class TranslationYBlock(private val translationY: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = translationY
    }
}
