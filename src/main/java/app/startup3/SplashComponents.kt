/*
 * Builds the splash visuals: a tinted backdrop canvas, a logo that fades in and gently pulses
 * while loading, and a sliding signal bar. Each one takes its colors from the MaterialTheme color
 * scheme. Each keeps its drawing object in remember, keyed on the values it depends on, so the
 * object is rebuilt only when those values change. The loading and animate flags switch between
 * infinite transitions and fixed values.
 */
package app.startup3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.melmenix.resid.android.R
import app.billing.db.DailyLimitQuery

@Composable
fun Backdrop(modifier: Modifier) {
    val primary = MaterialTheme.colorScheme.primary.copy(alpha = 0.10f)
    val secondary = MaterialTheme.colorScheme.secondary.copy(alpha = 0.12f)
    // Both colors are passed as their packed Color.value bits converted to Long. The drawer is
    // reused until either theme color changes.
    val drawer = remember(primary, secondary) {
        DailyLimitQuery(primary.value.toLong(), secondary.value.toLong(), 2)
    }
    Canvas(modifier = modifier, onDraw = { drawer(this) })
}

@Composable
fun Logo(
    loading: Boolean,
) {
    val targetAlpha = if (loading) 0f else 1f
    // The Animatable is created only once, from the first loading value. When loading starts true,
    // alpha begins at 0 and fades in. When it starts false, alpha begins at 1.
    val alphaState = remember { Animatable(targetAlpha) }
    // Keyed on loading, so a change cancels a running fade and relaunches the animator, which
    // snaps to 1 once loading is false.
    LaunchedEffect(loading) {
        LogoFadeAnimator(loading, alphaState).drawWithApi()
    }
    // While loading, the scale swings between 1 and 1.025 every 1800 ms and reverses. Otherwise it
    // stays at 1.
    val scale = if (loading) {
        rememberInfiniteTransition(label = "splash_logo_breathing").animateFloat(
            initialValue = 1f,
            targetValue = 1.025f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1800, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "splash_logo_scale",
        ).value
    } else {
        1f
    }
    Image(
        painter = painterResource(id = R.drawable.logo44),
        contentDescription = "نشان رسید",
        modifier = Modifier
            .size(132.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
                alpha = alphaState.value
            },
    )
}

@Composable
fun SignalBars(
    animate: Boolean,
    modifier: Modifier = Modifier,
    width: Dp = 112.dp,
    height: Dp = 4.dp,
) {
    val colorScheme = MaterialTheme.colorScheme
    val trackColor = colorScheme.primary.copy(alpha = 0.14f)
    val primary = colorScheme.primary
    val secondary = colorScheme.secondary
    // The segment sweeps from fully hidden (-0.35) to off the right edge (1) every 1450 ms at
    // constant speed, then restarts.
    val progress = if (animate) {
        rememberInfiniteTransition(label = "splash_signal").animateFloat(
            initialValue = -0.35f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1450, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "splash_signal_position",
        ).value
    } else {
        // When still, the segment covers 0.325 to 0.675 of the width, which puts it in the center.
        0.325f
    }
    // While animating, progress changes every frame, so a new drawer is created on each frame.
    val drawer = remember(progress, trackColor, primary, secondary) {
        SignalBarsDrawer(
            argb = trackColor,
            progress = progress,
            start = primary,
            endA = secondary,
        )
    }
    // SignalBarsDrawer is a (DrawScope) -> Unit, so it can be passed directly as onDraw.
    Canvas(
        modifier = modifier
            .width(width)
            .height(height),
        onDraw = drawer,
    )
}

@Preview(showBackground = true)
@Composable
fun Preview() {
    AppTheme {
        SplashScreen()
    }
}
