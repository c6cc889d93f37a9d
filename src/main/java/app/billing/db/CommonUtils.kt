package app.billing.db

import app.model.Rule
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import organization.SenderRules

object CommonUtils {
    // The app's one database, set in MyApplication's onCreate; also read as database.
    lateinit var db: AppDatabaseNew

    val database: AppDatabaseNew get() = db

    fun setDatabase(database: AppDatabaseNew) {
        db = database
    }

    // Rules on the manual sender match by the sender's number instead of an organization.
    fun isManualSender(rule: Rule): Boolean = rule.organizationId == SenderRules.MANUAL_SENDER.id
}
