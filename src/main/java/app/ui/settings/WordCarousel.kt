/*
 * Shows one word at a time from a list and animates each change. CarouselContent holds the current
 * position in remembered state. Its LaunchedEffect runs WordCycleCoroutine, which advances that
 * state. Each change recomposes the Box, so AnimatedContent moves to the new word.
 */
package app.ui.settings

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppEasing

private val words = listOf("شریک", "حسابدار", "فروشنده", "اعضای خانواده")

@Composable
fun CarouselPreview(enabled: Boolean, reversed: Boolean, modifier: Modifier = Modifier) {
    // The reversed flag goes in as animated, so it only switches the transition on or off and
    // never changes the cycling order.
    CarouselContent(words, enabled, reversed, 132, modifier)
}

@Composable
fun CarouselContent(
    words: List<String>,
    enabled: Boolean,
    animated: Boolean,
    minWidth: Int,
    modifier: Modifier = Modifier,
) {
    val index = remember { mutableIntStateOf(0) }
    // Keyed on enabled and words, so changing either cancels the running loop and starts a new
    // one; animated is not a key and never restarts it.
    LaunchedEffect(enabled, words) {
        WordCycleCoroutine(words, enabled, index)
    }
    Box(modifier.widthIn(min = minWidth.dp), contentAlignment = Alignment.Center) {
        val current = index.intValue
        // This guard stops an empty or shortened list from throwing. For example, index 3 with a
        // 2-word list shows an empty string until the restarted effect resets the index to 0.
        val word = if (current >= 0 && current < words.size) words[current] else ""
        AnimatedContent(
            targetState = word,
            transitionSpec = {
                if (animated) {
                    ((fadeIn(tween(220, easing = AppEasing)) +
                        slideInVertically(tween(260, easing = AppEasing)) { it / 2 }) togetherWith
                        (fadeOut(tween(140)) + slideOutVertically(tween(180)) { -it / 2 })) using
                        SizeTransform(clip = false)
                } else {
                    // Without animation the word is swapped instantly.
                    fadeIn(tween(0)) togetherWith fadeOut(tween(0))
                }
            },
            label = "recipient_word",
        ) { target -> WordTextLambda(this, target) }
    }
}
