package database

import android.content.Context
import androidx.room.Room
import app.database.migrations.SchemaMigration
import com.melmenix.resid.android.data.local.database.AppDatabaseNew

object DatabaseFactory {
    // Each schema step's version change; the full rebuild (step 7) runs after step 4 and before
    // step 5, which adds the column the rebuilt rules table lacks.
    private val migrations = arrayOf(
        SchemaMigration(1, 2, 0),
        SchemaMigration(2, 3, 1),
        SchemaMigration(3, 4, 2),
        SchemaMigration(4, 5, 3),
        SchemaMigration(5, 6, 4),
        SchemaMigration(6, 7, 7),
        SchemaMigration(7, 8, 5),
        SchemaMigration(8, 9, 6)
    )

    // The process's one database, as AccountComposables.getInstance gives it.
    fun create(context: Context): AppDatabaseNew = AccountComposables.getInstance(context)

    // Opens the app's database file, migrating an older one to the current version.
    fun build(context: Context): AppDatabaseNew =
        Room.databaseBuilder(context.applicationContext, AppDatabaseNew::class.java, "app.db")
            .addMigrations(*migrations)
            .build()
}
