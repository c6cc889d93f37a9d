package app.navbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's on/off switch: a rounded track with a round thumb that slides to the end when on. */
object SwitchComponent {
    @Composable
    fun ToggleSwitch(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        horizontalPadding: Dp = 3.dp,
        verticalPadding: Dp = 3.dp,
        spacing: Dp = 18.dp,
        enabled: Boolean = true,
    ) {
        val thumbSize = 18.dp
        val trackColor by animateColorAsState(
            when {
                !enabled -> Color(0xFFE9EBF0)
                checked -> Color(0xFF5185FF)
                else -> Color(0xFFD5D9E2)
            },
            label = "trackColor",
        )
        val thumbOffset by animateDpAsState(if (checked) spacing else 0.dp, label = "thumbOffset")
        Box(
            modifier = modifier
                .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
                .background(trackColor, CircleShape)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .size(width = thumbSize + spacing, height = thumbSize),
            contentAlignment = Alignment.CenterStart,
        ) {
            Box(
                Modifier
                    .offset(x = thumbOffset)
                    .size(thumbSize)
                    .background(Color.White, CircleShape)
            )
        }
    }
}
