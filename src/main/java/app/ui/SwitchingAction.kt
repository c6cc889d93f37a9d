package app.ui

import android.database.sqlite.SQLiteOpenHelper
import android.view.ViewParent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.affiliate.AffiliateApiProvider
import com.melmenix.resid.android.data.service.sender.SmsSender
import com.melmenix.resid.android.worker.AppConfigSyncWorker
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceConfig
import java.io.File
import java.util.concurrent.Callable
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import app.database.DatabaseHolder
import app.database.FrameworkOpenHelper
import app.entity.DefaultCardMode
import profileinstaller.ProfileHolder
import app.savedstate.ObserverFactory
import app.savedstate.SavedStateOwner

/** Several no-argument lambdas merged into one class; [caseId] selects the body. */
class SwitchingAction(
    val captured: Any?,
    val caseId: Int,
) : () -> Any? {
    /**
     * Side-effect cases return Unit. Cases 3, 6, 9 and 11 onward return a value the caller is
     * expected to use.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                (captured as () -> Any?).invoke()
                return Unit
            }
            1 -> {
                val extractor = captured as () -> Any?
                extractor.invoke()
                return Unit
            }
            2 -> {
                val effect = captured as ScreenActionLambda
                effect.invoke(DefaultCardMode)
                return Unit
            }
            3 -> {
                val listState = captured as LazyListState
                // This value is read when the lambda is invoked, not when it is created, so each
                // call sees the current scroll position.
                return listState.firstVisibleItemIndex
            }
            4 -> {
                val details = captured as SavedStateOwner
                // Each call creates a new ObserverFactory for the owner and attaches it to that
                // owner's own lifecycle.
                details.lifecycle.addObserver(ObserverFactory(details, 0))
                return Unit
            }
            5 -> {
                (captured as () -> Any?).invoke()
                return Unit
            }
            6 -> {
                val pages = captured as List<*>
                return pages.size
            }
            7 -> {
                val action = captured as ComposableAction
                action.invoke()
                return Unit
            }
            8 -> {
                val onClose = captured as () -> Any?
                onClose.invoke()
                return Unit
            }
            9 -> {
                val configuration = captured as FrameworkOpenHelper
                val newInstance: SQLiteOpenHelper
                val dbName = configuration.databaseName
                // The no-backup path is taken only when a name is set and useNoBackup is on. With
                // a null name, it goes to the branch below with the name unchanged.
                if (dbName != null && configuration.useNoBackup) {
                    // Place the database file in the no-backup directory.
                    newInstance = DatabaseHolder(
                        configuration.context,
                        File(configuration.context.noBackupFilesDir, configuration.databaseName).absolutePath,
                        ProfileHolder(8), configuration.callback, configuration.allowDataLoss)
                } else {
                    newInstance = DatabaseHolder(configuration.context, configuration.databaseName, ProfileHolder(8), configuration.callback, configuration.allowDataLoss)
                }
                // This is applied before the helper is returned, so it takes effect when the
                // database is first opened.
                newInstance.setWriteAheadLoggingEnabled(configuration.writeAheadLoggingEnabled)
                return newInstance
            }
            10 -> {
                val config = captured as AdTraceConfig
                // This runs on every invoke, using the config captured when the lambda was built.
                AdTrace.onCreate(config)
                return Unit
            }
            // Cases 11 to 21 each hand the captured value to a single static helper and return its
            // result.
            11 -> return (captured as Array<*>).iterator()
            12 -> return SnapshotStateObserver.b(captured as SnapshotStateObserver)
            13 -> return androidx.lifecycle.b0_2.g(captured as androidx.lifecycle.q0_2)
            14 -> return RoomDatabase.d(captured as Runnable)
            15 -> return RoomDatabase.b(captured as Callable<*>)
            16 -> return SharedSQLiteStatement.a(captured as SharedSQLiteStatement)
            17 -> return AndroidSQLiteDriverConnectionPool.a(captured as AndroidSQLiteDriverConnectionPool)
            18 -> return SmsSender.duoSubId(captured as SmsSender)
            19 -> return AppConfigSyncWorker.getWorkerContext(captured as AppConfigSyncWorker)
            20 -> return AffiliateApiProvider.isDebugCL(captured as AppLogger)
            21 -> return SerialDescriptorImpl.a(captured as SerialDescriptorImpl)
            else -> return captured as ViewParent
        }
    }
}
