/*
 * Joins all log lines without separators, runs the checker on the text, and raises the panic flag
 * when it fails.
 */
package app.auth.otp

import androidx.compose.runtime.MutableState

suspend fun LogSearchCollector(checker: suspend (String) -> Boolean, logsState: MutableState<List<String>>, scanPanicState: MutableState<Boolean>): Any? {
    val content: String = logsState.value.joinToString("")
    scanPanicState.value = !checker(content)
        return Unit
}
