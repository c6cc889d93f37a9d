/*
 * Builds the bottom action area of an intro flow. A single flag chooses between a full-width start
 * button and a centred circular next button. IntroSection's enabled picks the branch, and its
 * selected value becomes IntroButton's enabled. That flag only controls a press-shrink animation.
 * Both buttons take their inner content from ButtonContentHolder. The caller's modifier is applied
 * only to the row around the circular button.
 */
package app.ui.settings

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The Button keeps its default enabled state, so clicks always reach action. The enabled parameter
 * only decides whether a press visibly shrinks the button.
 */
@Composable fun IntroButton(action: NextPageAction, enabled: Boolean) {
    // The source is remembered so that the same instance is both handed to Button and observed
    // here. A fresh one on each recomposition would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Slight shrink while pressed, only when enabled
    val scale by animateFloatAsState(
        targetValue = if (enabled && pressed) 0.98f else 1f,
        label = "intro_button_scale",
    )

    // The scale is animated, so at 0.98 the 40dp circle eases down to about 39.2dp while held and
    // springs back on release.
    Button(
        onClick = action,
        modifier = Modifier
            .size(40.dp)
            .scale(scale)
            .semantics { contentDescription = "بعدی" },
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF3B82F6),
        ),
        contentPadding = PaddingValues(0.dp),
        interactionSource = interactionSource,
        content = ButtonContentHolder.nextButtonContent,
    )
}

@Composable fun IntroSection(
    enabled: Boolean,
    selected: Boolean,
    action: NextPageAction,
    onStart: () -> Unit,
    modifier: Modifier,
) {
    // Either the full-width start button or the centered next-page button
    if (enabled) {
        // This branch ignores the modifier parameter and uses its own sizing. The 80dp bottom
        // padding lifts the button above the screen edge.
        Button(
            onClick = onStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 80.dp)
                .height(45.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF5185FF),
            ),
            content = ButtonContentHolder.startButtonContent,
        )
        // Returning here keeps the next-button row from also being composed in the start-button
        // state.
        return
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IntroButton(action, selected)
    }
}
