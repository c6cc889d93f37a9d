/*
 * Builds a new FrameworkOpenHelper for each configuration passed to create, copying the context,
 * name, callback, no-backup and data-loss settings field by field; nothing is opened until a
 * database is requested.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteOpenHelper

class OpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper = FrameworkOpenHelper(
        context = configuration.context,
        databaseName = configuration.name,
        callback = configuration.callback,
        useNoBackup = configuration.useNoBackupDirectory,
        allowDataLoss = configuration.allowDataLossOnRecovery
    )
}
