/*
 * Lays out the full splash screen: a backdrop behind a column holding the logo, the app name and
 * the signal bar, centered and raised by 36 dp. One Boolean, read from
 * CollectionUtils.readBooleanState during composition, drives both the logo's loading animation
 * and the bar's motion, so the two start and stop together.
 */
package app.startup3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.emoji.reader.CollectionUtils

object SplashScreen {
    @Composable
    operator fun invoke(
    ) {
        val isSplashVisual = CollectionUtils.readBooleanState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // The backdrop is placed first in the Box, so it is drawn underneath the column.
            Backdrop(Modifier.fillMaxSize())
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = (-36).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Logo(loading = isSplashVisual)
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "رسید",
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Spacer(modifier = Modifier.height(30.dp))
                SignalBars(animate = isSplashVisual)
            }
        }
    }
}
