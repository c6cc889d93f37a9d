package app.logs.ui

import com.melmenix.resid.android.core.logging.FileLogger

/** Reads the last lines of today's log of [logger] for the log viewer. */
class ButtonContents(private val logger: FileLogger) : () -> List<String> {
    override fun invoke(): List<String> = logger.readLastLines()
}
