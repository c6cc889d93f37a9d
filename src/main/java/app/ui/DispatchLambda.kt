/*
 * Routes one untyped argument to one of many unrelated actions chosen by an integer code, casting
 * the stored target and the argument to whatever that branch expects. Some branches return Unit,
 * and others return the called helper's result unchanged. A mismatched cast throws only when
 * invoke runs, not at construction. Any code outside 0 to 23, negatives included, takes the last
 * branch, which needs a Boolean argument and calls the target only when it is true. The secondary
 * constructors fix the code at 9 or 22.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.utils.PreferenceUtils
import app.billing.ui.RuleKindSelected
import com.google.firebase.datastorage.JavaDataStorage
import com.melmenix.resid.android.MyApplication
import app.domain.SwitchDelegate
import app.intro.IntroPageModel
import java.util.Locale
import java.util.concurrent.Callable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import organization.OrganizationKind

// One-argument callback whose behaviour is selected by [kind]; [target] holds the captured value.
class DispatchLambda(val target: Any, val kind: Int) : (Any?) -> Any? {

    /**
     * Generic casts such as List<String> are not checked at runtime, so a wrong element type fails
     * only later, when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { (target as (String, String) -> Unit).invoke("", p1 as String); Unit }
        // Writing intValue updates snapshot state, so composables reading it are recomposed.
        1 -> { (target as MutableIntState).intValue = p1 as Int; Unit }
        // Meant for a semantics block: the node's accessibility description becomes the page
        // model's imageDescription.
        2 -> { (p1 as SemanticsPropertyReceiver).contentDescription = (target as IntroPageModel).imageDescription; Unit }
        3 -> MyApplication.handleTokenRetrieved(target as MyApplication, p1 as String)
        // Reads the whole named asset as one String; use closes the reader even when reading
        // throws.
        4 -> (target as Context).assets.open(p1 as String).bufferedReader().use { it.readText() }
        5 -> { (target as RuleKindSelected).invoke(p1 as OrganizationKind); Unit }
        // An element that is the collection itself prints as the placeholder, so a collection
        // containing itself does not recurse while being rendered.
        6 -> if (p1 === target) "(this Collection)" else p1.toString()
        // Formats one entry as key=value with the same self-check on both sides; e.g. a map
        // holding itself as a value renders that entry as k=(this Map).
        7 -> (p1 as Map.Entry<*, *>).let { (k, v) ->
            "${if (k === target) "(this Map)" else k}=${if (v === target) "(this Map)" else v}"
        }
        // Codes 8 and 10 to 21 forward the target and argument to static helpers of the imported
        // classes and return their results as given.
        8 -> SnapshotStateObserver.c(target as SnapshotStateObserver, p1)
        9 -> { (target as androidx.lifecycle.I_2).value = PreferenceUtils.a(p1 as Long); Unit }
        10 -> AmbiguousColumnResolver.c(target as kotlin.jvm.internal.L, p1 as List<String>)
        11 -> CoroutinesRoom.Companion.a(target as Callable<*>, p1 as J0.a_2)
        12 -> RoomConnectionManager.a(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
        13 -> RoomDatabase.a(target as () -> Any?, p1 as J0.a_2)
        14 -> RoomSQLiteQuery.a(target as RoomSQLiteQuery, p1 as J0.c_2)
        15 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(target as Locale, p1 as SupportSQLiteDatabase)
        16 -> JavaDataStorage.a(target as JavaDataStorage, p1 as Context)
        17 -> SerialDescriptorImpl.b(target as SerialDescriptorImpl, p1 as Int)
        18 -> ObjectSerializer.a(target as ObjectSerializer, p1 as ClassSerialDescriptorBuilder)
        19 -> PluginGeneratedSerialDescriptor.a(target as PluginGeneratedSerialDescriptor, p1 as Int)
        20 -> TripleSerializer.a(target as TripleSerializer, p1 as ClassSerialDescriptorBuilder)
        21 -> SerializersModuleCollector.DefaultImpls.a(target as KSerializer<*>, p1 as List<KSerializer<*>>)
        // Ignores p1 and returns whatever the stored action returns.
        22 -> (target as () -> Any?).invoke()
        23 -> (target as s4.l_2).h(p1 as Int)
        else -> { if (p1 as Boolean) (target as c.n_2).a(null); Unit }
    }
    /**
     * Selects code 9; the delegate is accepted but not stored, and invoke later writes
     * PreferenceUtils.a of the Long argument into the target's value.
     */
    constructor(liveData: androidx.lifecycle.I_2, delegate: SwitchDelegate) : this(liveData as Any, 9)
    /**
     * Selects code 22, so invoke calls this action and ignores its argument.
     */
    constructor(action: () -> Any?) : this(action as Any, 22)
}
