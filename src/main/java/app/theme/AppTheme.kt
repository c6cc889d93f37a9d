package app.theme

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's Material theme: its light colour scheme, shapes and typography around [content]. */
object AppTheme {
    @JvmField
    val lightColorScheme = lightColorScheme(
        primary = Color(0xFF50BA98),
        onPrimary = Color.White,
        secondary = Color(0xFF5185FF),
        onSecondary = Color.White,
        background = Color.White,
        onBackground = Color(0xFF1C1C1E),
        surface = Color.White,
        onSurface = Color(0xFF1C1C1E),
        error = Color(0xFFE5484D),
    )

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = ThemedContent(content)

    @Composable
    fun ThemedContent(content: @Composable () -> Unit) {
        MaterialTheme(lightColorScheme, AppShapes.shapes, AppTypography.typography, content)
    }
}

object AppShapes {
    @JvmField
    val shapes = Shapes()
}

/** Easing of the intro's word carousel. */
val AppEasing: Easing = FastOutSlowInEasing
