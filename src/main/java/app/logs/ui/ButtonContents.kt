package app.logs.ui

import com.melmenix.resid.android.core.logging.FileLogger
import java.io.File

/** Lists the log files of [logger] for the log viewer, newest first. */
class ButtonContents(private val logger: FileLogger) : () -> List<File> {
    override fun invoke(): List<File> = logger.allLogFiles
}
