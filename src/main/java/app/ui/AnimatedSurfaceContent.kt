/*
 * Wraps the hour-selection content in a padded, full-width Material surface. Its four constructor
 * values pass unchanged to TimeSelectionContent, which draws the title, the wheel and the buttons.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** سطح با پدینگ */
class AnimatedSurfaceContent(
    private val hourCount: Int,
    private val selectedHour: MutableIntState,
    private val onBack: () -> Unit,
    private val onHourPicked: (Int) -> Unit
) {
    /**
     * Declared as an extension on AnimatedVisibilityScope, so it needs that scope as a receiver.
     * Callers therefore invoke it from inside animated-visibility content.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val contentModifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth()
        Surface(
            modifier = contentModifier,
            shape = MaterialTheme.shapes.extraLarge,
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 6.dp,
            content = { TimeSelectionContent(hourCount, selectedHour, onBack, onHourPicked).invoke() }
        )
    }
}
