package database

import android.content.Context
import com.melmenix.resid.android.data.local.database.AppDatabaseNew

object AccountComposables {
    @Volatile
    private var instance: AppDatabaseNew? = null

    // The one database instance of the process.
    fun getInstance(context: Context): AppDatabaseNew =
        instance ?: synchronized(this) { instance ?: DatabaseFactory.build(context).also { instance = it } }
}
