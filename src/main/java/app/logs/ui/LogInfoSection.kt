/*
 * Draws a three-line info block in the theme's muted onSurfaceVariant colour: a fixed version
 * label, the device maker and model with Android release and API level, and the absolute path of
 * the logger's log directory.
 */
package app.logs.ui

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melmenix.resid.android.core.logging.FileLogger

class LogInfoSection(private val logger: FileLogger) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            Text(
                text = "v1.1.5 (40)",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The Build fields are read on each recomposition and joined in one string such as
            // "Maker Model · Android 14 (API 34)".
            Text(
                text = "${Build.MANUFACTURER} ${Build.MODEL} · Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The path can be long, so it is drawn smaller and clipped to one line with an
            // ellipsis.
            Text(
                text = "Logs: ${logger.getLogDirectory().absolutePath}",
                fontSize = 10.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
