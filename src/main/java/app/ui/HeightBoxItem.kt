/*
 * Renders a lazy list item as an empty full-width box of a fixed height, so it takes up vertical
 * space without drawing anything.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class HeightBoxItem(private val height: Dp) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index argument is not used, so every item this class renders has the same height.
        Box(
            Modifier
                .height(height)
                .fillMaxWidth())
    }
}
