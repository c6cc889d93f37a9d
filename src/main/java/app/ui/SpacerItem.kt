/*
 * Lazy-list item that only adds a fixed 12 dp vertical gap, made by casting a composable lambda to
 * a plain function and calling it with the given composer and a changed mask of 0.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * List item that only adds a gap.
 */
object SpacerItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        Spacer(Modifier.height(12.dp))
        })(p2, 0)
    }
}
