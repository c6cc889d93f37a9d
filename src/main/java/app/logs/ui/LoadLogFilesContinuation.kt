/*
 * Loads a list of strings on the IO dispatcher through ButtonContents, stores it in the shared
 * Compose state, clears the loading flag, then scrolls the list to its final entry.
 */
package app.logs.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.melmenix.resid.android.core.logging.FileLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLogFilesContinuation(
    private val listState: LazyListState,
    private val logger: FileLogger,
    private val logFilesState: MutableState<List<String>>,
    private val loadingState: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        // Reading the lines runs on the IO dispatcher; the state is assigned after it returns.
        logFilesState.value = withContext(Dispatchers.IO) {
            ButtonContents(logger).invoke()
        }

        loadingState.value = false

        // scrollToItem needs a valid index, and on an empty list lastIndex is -1, so the scroll is
        // skipped.
        if (logFilesState.value.isNotEmpty()) {
            val lastLogFile = logFilesState.value.lastIndex
            listState.scrollToItem(lastLogFile)
        }
    }
}
