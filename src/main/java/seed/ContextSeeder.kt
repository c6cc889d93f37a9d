package seed

import android.content.Context
import app.model.MessageFilter
import app.seed.DataSeeder
import com.google.gson.Gson
import com.melmenix.resid.android.data.local.database.AppDatabaseNew

// Seeds the message filters bundled in the app's assets; the organizations they belong to are
// seeded first.
class ContextSeeder(private val context: Context) : DataSeeder {
    fun seedData(): List<MessageFilter> = context.assets.open("message_filters.json").reader(Charsets.UTF_8).use { reader ->
        Gson().fromJson(reader, Array<MessageFilter>::class.java).toList()
    }

    override suspend fun seed(db: AppDatabaseNew) {
        db.messageFilterDao().upsertAll(seedData())
    }
}
