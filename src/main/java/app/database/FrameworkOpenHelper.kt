/*
 * Opens a SupportSQLiteDatabase through a lazily built DatabaseHolder, so no holder exists until a
 * database is first requested. The write-ahead-logging flag is kept in a field until then and
 * copied to the holder when it is built. close acts only on a holder that already exists.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class FrameworkOpenHelper(
    val context: Context,
    override val databaseName: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackup: Boolean,
    val allowDataLoss: Boolean
) : SupportSQLiteOpenHelper {
    val delegate: Lazy<DatabaseHolder> = lazy {
        // Only a named database with useNoBackup gets an absolute path under noBackupFilesDir;
        // otherwise the name is passed unchanged.
        val holder = if (databaseName == null || !useNoBackup) {
            DatabaseHolder(context, databaseName, Database(callback), allowDataLoss)
        } else {
            DatabaseHolder(
                context,
                java.io.File(context.noBackupFilesDir, databaseName).absolutePath,
                Database(callback),
                allowDataLoss
            )
        }
        holder.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
        holder
    }

    var writeAheadLoggingEnabled = false

    override fun close() {
        // Checking isInitialized keeps close from building a holder just to close it.
        if (delegate.isInitialized()) {
            delegate.value.close()
        }
    }

    override val readableDatabase: SupportSQLiteDatabase
        get() = delegate.value.getSupportDatabase(false)

    override val writableDatabase: SupportSQLiteDatabase
        get() = delegate.value.getSupportDatabase(true)

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (delegate.isInitialized()) {
            delegate.value.setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLoggingEnabled = enabled
    }
}
