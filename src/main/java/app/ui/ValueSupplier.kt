/*
 * Factory for initial values of states, scopes and helpers, chosen by tag at construction. Most
 * tags build a new object on each invoke, wrapping a default in mutableStateOf or
 * mutableIntStateOf. Others return a serializer, coroutine scope, logger, mutex, pull-to-refresh
 * state, CommonUtils.db, null or Unit. Tags 17 and 18 look up SQLiteDatabase methods by reflection
 * and return null when the lookup fails, and tag 18 builds on tag 17.
 */
package app.ui

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.billing.db.CommonUtils
import app.di.DefaultDependency
import app.forms.FormValues
import com.melmenix.resid.android.core.logging.LogcatLogger
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex

class ValueSupplier : () -> Any? {
    val tag: Int

    constructor(tag: Int) {
        this.tag = tag
    }

    override fun invoke(): Any? {
        val unit = Unit
        var method: Method? = null
        when (tag) {
            0 -> {
                RoleComposables.flags
                return unit
            }
            1 -> return mutableStateOf(false)
            // Thrown rather than returned, so every invoke with tag 2 fails immediately.
            2 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            3 -> return mutableIntStateOf(120)
            4 -> return mutableStateOf(false)
            5 -> return mutableIntStateOf(0)
            6 -> return mutableStateOf(FormValues("", "", "", ""))
            7 -> return mutableStateOf("")
            8 -> return mutableStateOf(false)
            9 -> return mutableStateOf<Any?>(null)
            10 -> return mutableStateOf<Any?>(null)
            11 -> return mutableStateOf(false)
            12 -> return mutableStateOf(false)
            13 -> return mutableStateOf("ارسالی")
            14 -> return unit
            15 -> return ListSerializer(Int.serializer())
            16 -> return unit
            17 -> {
                try {
                    // Looks up the declared getThreadSession method on SQLiteDatabase and marks it
                    // accessible; any Throwable, such as NoSuchMethodException or a security
                    // error, leaves method null.
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                    // lookup is best-effort; null is returned when unavailable
                }
                return method
            }
            18 -> {
                try {
                    // Reuses tag 17 through a fresh instance, then searches the return type of
                    // getThreadSession for a beginTransaction taking (int,
                    // SQLiteTransactionListener, int, CancellationSignal); a null from either
                    // step, or a failed lookup, yields null.
                    val value = ValueSupplier(17).invoke() as Method?
                    if (value != null) {
                        val returnType: Class<*>? = value.returnType
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType,
                                CancellationSignal::class.java
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // lookup is best-effort; null is returned when unavailable
                }
                return method
            }
            19 -> return mutableStateOf<Any?>(null)
            20 -> return mutableStateOf("۳۰ روزه")
            // A new scope on every call; SupervisorJob keeps one failing child from cancelling its
            // siblings.
            21 -> return CoroutineScope(SupervisorJob() + Dispatchers.Default)
            22 -> return CommonUtils.db
            23 -> return LogcatLogger()
            24 -> return DefaultDependency()
            25 -> return Mutex()
            26 -> return PullToRefreshState()
            // 27 and 28: the defaults of the composition-error-context and inspection-tables
            // locals, which are null.
            27 -> return null
            28 -> return null
            // Room's invalidation tracker's no-op refresh callback
            else -> return unit
        }
    }

    /**
     * This constructor keeps no reference to value and fixes tag 16, so invoking the result only
     * returns Unit.
     */
    constructor(value: () -> Unit) {
        this.tag = 16
    }
}
