/*
 * Builds a send intent through the app's FileProvider and opens a system chooser. It sends either
 * the current log file as plain text, or a zip of all log files written into the cache directory.
 * The path taken is fixed at construction by which public constructor is called, since the two
 * differ only in argument order. Instances can be passed anywhere a plain () -> Unit callback is
 * expected.
 */
package app.logs.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.melmenix.resid.android.core.logging.FileLogger
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// mode 1 exports all log files as a zip, mode 0 shares the current log file
class LogShareAction private constructor(
    private val context: Context,
    private val fileLogger: FileLogger,
    private val mode: Int,
) : () -> Unit {

    /**
     * Context first selects the zip export.
     */
    constructor(context: Context, fileLogger: FileLogger) : this(context, fileLogger, 1)

    /**
     * FileLogger first selects sharing the single current file.
     */
    constructor(fileLogger: FileLogger, context: Context) : this(context, fileLogger, 0)

    override fun invoke() {
        when (mode) {
            0 -> {
                // With no current log file nothing happens, and any failure building the URI or
                // starting the chooser is swallowed.
                val logFile = fileLogger.currentLogFile ?: return
                try {
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", logFile)
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(intent, "Share log"))
                } catch (_: Exception) {}
            }
            else -> {
                val zip = try {
                    // The millisecond timestamp gives each export its own file name in the cache
                    // directory.
                    val archive = File(context.cacheDir, "resid-logs-${System.currentTimeMillis()}.zip")
                    ZipOutputStream(archive.outputStream().buffered()).use { zipOut ->
                        fileLogger.allLogFiles.forEach { file ->
                            zipOut.putNextEntry(ZipEntry(file.name))
                            // use closes each file's input stream while the zip stream stays open,
                            // and closeEntry ends the entry before the next putNextEntry.
                            file.inputStream().use { it.copyTo(zipOut) }
                            zipOut.closeEntry()
                        }
                    }
                    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", archive)
                } catch (_: Exception) { null }
                zip?.let { uri ->
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/zip"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // The receiving app can read the content URI only through this grant.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(intent, "Export logs"))
                }
            }
        }
    }
}
