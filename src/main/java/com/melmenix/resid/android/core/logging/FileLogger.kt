package com.melmenix.resid.android.core.logging

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Optional file-based logger.
 *
 * Writes structured log lines to `<externalFilesDir>/logs/sms-log-YYYY-MM-DD.txt`
 * (falling back to `<filesDir>/logs`). Files older than 14 days are pruned on
 * startup; writing stops for the day once the file reaches [maxFileSizeBytes].
 */
class FileLogger(
    context: Context,
    private val minLevel: LogPriority = LogPriority.INFO,
    private val maxFileSizeBytes: Long = 5 * 1024 * 1024L, // 5 MiB
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * getExternalFilesDir returns null when external storage is unavailable, and internal storage
     * is used instead.
     */
    private val logDirectory: File = (context.getExternalFilesDir("logs") ?: File(context.filesDir, "logs")).also {
        if (!it.exists()) it.mkdirs()
    }
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val fileDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    init {
        // Prune log files older than 14 days on startup.
        deleteOldLogs(14)
    }

    /**
     * Append a log entry to today's log file (non-blocking; coroutine-launched).
     */
    fun log(
        priority: LogPriority,
        tag: String,
        message: String,
        throwable: Throwable? = null,
    ) {
        // Filtering happens on the caller's thread before launching, so a dropped level never
        // starts a coroutine.
        if (priority < minLevel) return
        scope.launch {
            try {
                // The timestamp and file date are taken when the coroutine runs, not when log was
                // called. A call just before midnight may therefore land in the next day's file.
                val timestamp = synchronized(dateFormatter) { dateFormatter.format(Date()) }
                val priorityLabel = when (priority) {
                    LogPriority.VERBOSE -> "V"
                    LogPriority.DEBUG -> "D"
                    LogPriority.INFO -> "I"
                    LogPriority.WARN -> "W"
                    LogPriority.ERROR -> "E"
                    LogPriority.ASSERT -> "A"
                }
                val thread = Thread.currentThread().name
                val fileDate = synchronized(fileDateFormatter) { fileDateFormatter.format(Date()) }
                val file = File(logDirectory, "sms-log-$fileDate.txt")
                // The size is checked before writing, so the file can exceed the cap by up to one
                // line. After that, lines are dropped until the date changes.
                if (file.exists() && file.length() >= maxFileSizeBytes) return@launch
                val line = buildString {
                    append("$timestamp [$thread] [$priorityLabel] $tag: $message")
                    if (throwable != null) append("\n${Log.getStackTraceString(throwable)}")
                    append("\n")
                }
                // The file is opened in append mode and closed after each line, so no stream stays
                // open between writes.
                FileOutputStream(file, true).use { it.write(line.toByteArray()) }
            } catch (_: Exception) {
                // Disk write failure is non-fatal; avoid cascading exceptions.
            }
        }
    }

    /** The folder the log files are written to. */
    fun getLogDirectory(): File = logDirectory

    /** Returns all `sms-log-*.txt` files sorted newest-first. */
    val allLogFiles: List<File> get() =
        logDirectory.listFiles { f -> f.name.startsWith("sms-log-") && f.name.endsWith(".txt") }
            ?.sortedByDescending { it.name }
            ?: emptyList()

    /** Returns the log file for today, or null if none exists yet. */
    val currentLogFile: File? get() {
        val today = synchronized(fileDateFormatter) { fileDateFormatter.format(Date()) }
        return File(logDirectory, "sms-log-$today.txt").takeIf { it.exists() }
    }

    /**
     * Delete all files in the log directory last modified more than [keepLastDays] days ago.
     */
    fun deleteOldLogs(keepLastDays: Int = 14) {
        scope.launch {
            // Example: 14 days gives a cutoff 1,209,600,000 ms before now. The 24L keeps the
            // product a Long.
            val cutoffMs = System.currentTimeMillis() - keepLastDays * 24L * 60 * 60 * 1000
            // Every file in the directory is checked, not only files named sms-log-*.txt.
            logDirectory.listFiles()?.forEach { file ->
                if (file.lastModified() < cutoffMs) file.delete()
            }
        }
    }

    /** Read the last [n] lines from today's log file, or empty list if none. */
    fun readLastLines(n: Int = 500): List<String> = try {
        val today = synchronized(fileDateFormatter) { fileDateFormatter.format(Date()) }
        val file = File(logDirectory, "sms-log-$today.txt")
        if (file.exists()) file.readLines().takeLast(n) else emptyList()
    } catch (_: Exception) {
        emptyList()
    }

    /** Delete every file in the log directory. */
    fun clearLogs() {
        scope.launch {
            logDirectory.listFiles()?.forEach { it.delete() }
        }
    }
}
