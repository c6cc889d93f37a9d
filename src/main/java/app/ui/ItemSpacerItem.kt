/*
 * Supplies a blank, full-width item of a fixed height for lazy lists. The index argument is
 * ignored, so every item it draws has the same height.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class ItemSpacerItem(val height: Dp) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        Box(
            modifier = Modifier
                .height(height = height)
                .fillMaxWidth()
        )
    }
}
