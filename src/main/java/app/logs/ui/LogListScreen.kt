/*
 * Renders the log viewer: a tinted header with the logger's info, then a spinner, an empty
 * message, or a scrolling list of log lines. Which branch shows depends only on the loading and
 * logs states passed in, checked in that order.
 */
package app.logs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melmenix.resid.android.core.logging.FileLogger

/**
 * Reads loading and logs during composition, so writing either state from outside recomposes this
 * screen.
 */
class LogListScreen(
    val listState: LazyListState, val logger: FileLogger, val loading: MutableState<Boolean>,
    val logs: MutableState<List<String>>
) {
	@Composable
	operator fun invoke(padding: PaddingValues) {
		Column(Modifier.fillMaxSize().padding(padding)) {
			Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surfaceVariant,
                tonalElevation = 2.dp) {
				LogInfoSection(logger)
			}
			// Loading takes priority: the spinner shows even while logs still holds an earlier
			// list.
			if (loading.value) {
				Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
					CircularProgressIndicator()
				}
			} else {
				// An empty list after loading shows the placeholder instead of an empty
				// LazyColumn.
				if (logs.value.isEmpty()) {
					Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
						Text("No logs for today.", color = Color.Gray)
					}
				} else {
					LazyColumn(modifier = Modifier.fillMaxSize().background(Color(4280163870)), state = listState,
                        contentPadding = PaddingValues(8.dp, 4.dp), verticalArrangement = Arrangement.spacedBy(1.dp)) {
						// Each row builds a LogLineItem over the current list and renders only its
						// own index.
						items(logs.value.size) { index -> with(LogLineItem(logs.value)) { invoke(index) } }
					}
				}
			}
		}
	}
}
