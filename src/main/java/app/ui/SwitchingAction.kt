/*
 * Runs one of twenty-three parameterless actions chosen by caseId against a single captured value,
 * which each branch casts to the type it needs. Some branches only invoke a captured function and
 * return Unit. Others read a property such as a list size, a scroll index or a view-model store,
 * and case 9 builds a SQLite open helper. The object holds no state beyond the captured value, so
 * each call repeats its branch's work.
 */
package app.ui

import android.view.ViewParent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.SharedSQLiteStatement
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.affiliate.AffiliateApiProvider
import com.melmenix.resid.android.data.service.sender.SmsSender
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.worker.AppConfigSyncWorker
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceConfig
import java.io.File
import java.util.concurrent.Callable
import kotlinx.serialization.descriptors.SerialDescriptor
import organization.ManualSenderKind as DefaultCardMode

/** Several no-argument lambdas merged into one class; [caseId] selects the body. */
class SwitchingAction(
    val captured: Any?,
    val caseId: Int,
) : () -> Any? {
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
                // Passes the ManualSenderKind value, imported here as DefaultCardMode, to the
                // captured action.
                effect.invoke(DefaultCardMode)
                return Unit
            }
            3 -> {
                val listState = captured as LazyListState
                // Returns the index of the first visible item, boxed as Any.
                return listState.firstVisibleItemIndex
            }
            4 -> {
                val details = captured as SavedStateRegistryOwner
                // Each call attaches a new registry controller to the owner's own lifecycle.
                SavedStateRegistryController.create(details).performAttach()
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
                val action = captured as () -> Unit
                action.invoke()
                return Unit
            }
            8 -> {
                val onClose = captured as () -> Any?
                onClose.invoke()
                return Unit
            }
            9 -> {
                val configuration = captured as SupportSQLiteOpenHelper.Configuration
                val newInstance: SupportSQLiteOpenHelper
                val dbName = configuration.name
                // Both a file name and the no-backup flag are needed. An unnamed database, which
                // SQLite keeps in memory, or a cleared flag takes the configuration unchanged. The
                // rebuilt configuration carries an absolute path and passes false for the
                // no-backup flag, so the directory is not applied a second time.
                if (dbName != null && configuration.useNoBackupDirectory) {
                    // Place the database file in the no-backup directory.
                    newInstance = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(
                        configuration.context,
                        File(configuration.context.noBackupFilesDir, dbName).absolutePath,
                        configuration.callback, false, configuration.allowDataLossOnRecovery))
                } else {
                    newInstance = FrameworkSQLiteOpenHelperFactory().create(configuration)
                }
                return newInstance
            }
            10 -> {
                val config = captured as AdTraceConfig
                AdTrace.onCreate(config)
                return Unit
            }
            11 -> return (captured as Array<*>).iterator()
            // Reports an empty change set for the current snapshot to the observer and returns
            // what notifyChanges returns.
            12 -> return (captured as SnapshotStateObserver).notifyChanges(emptySet<Any>(), Snapshot.current)
            13 -> return (captured as ViewModelStoreOwner).viewModelStore
            // Runnable.run returns nothing, so this case yields Unit.
            14 -> return (captured as Runnable).run()
            15 -> return (captured as Callable<*>).call()
            16 -> return (captured as SharedSQLiteStatement).acquire()
            17 -> return (captured as () -> Any?).invoke()
            18 -> return SmsSender.duoSubId(captured as SmsSender)
            // Throws ClassCastException if the worker's application context is not a
            // MyApplication.
            19 -> return ((captured as AppConfigSyncWorker).applicationContext as MyApplication).container
            20 -> return AffiliateApiProvider.isDebugCL(captured as AppLogger)
            // Case 21 returns the descriptor's hash code. Any caseId above 21 or below 0 falls to
            // the next branch, which returns captured cast to ViewParent and fails on null.
            21 -> return (captured as SerialDescriptor).hashCode()
            else -> return captured as ViewParent
        }
    }
}
