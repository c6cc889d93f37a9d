package app.affiliate

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.logs.ui.LoadLogFilesContinuation
import app.logs.ui.LogListScreen
import app.logs.ui.LogShareAction
import app.logs.ui.ZipExportButtonLabel
import com.melmenix.resid.android.core.logging.FileLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The error-report dialog's body: today's log lines under the app and device info, with sharing
 * today's file, a ZIP of all log files, and closing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogViewerScreen(fileLogger: FileLogger, coroutineScope: CoroutineScope, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val loading = remember { mutableStateOf(true) }
    val logs = remember { mutableStateOf<List<String>>(emptyList()) }
    LaunchedEffect(fileLogger) {
        coroutineScope.launch { LoadLogFilesContinuation(listState, fileLogger, logs, loading)() }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Logs") },
                actions = {
                    TextButton(onClick = LogShareAction(fileLogger, context)) { Text("Share") }
                    TextButton(onClick = LogShareAction(context, fileLogger)) { with(ZipExportButtonLabel) { invoke() } }
                    TextButton(onClick = onDismiss) { Text("Close") }
                },
            )
        },
        content = { padding -> LogListScreen(listState, fileLogger, loading, logs)(padding) },
    )
}
