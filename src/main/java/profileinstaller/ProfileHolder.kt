/*
 * Wraps one untyped target behind many unrelated interfaces, with the integer kind recording which
 * role an instance plays. Each constructor fixes kind and fills target, and each method casts
 * target to the type its role expects, so calling a method meant for another role fails the cast.
 * The roles include a consent map serialised by toString, a load state advanced by
 * compare-and-set, and session handling where checkForeground and refreshSession both lead into
 * startSession. Others are a ContentInfo and its builder, a window-inset listener, a bridge from a
 * Task to a continuation and a profile-install result logger. The companion lazily creates one
 * shared instance over sign-in storage.
 */
package profileinstaller

import accessibility.ViewCommand

import components.ServiceComponent

import coordinator.ChildLayoutParams

import credentials.CredentialOptions

import dao.BusinessDao

import delegates.Delegate

import diagnostics.DiagnosticsListener

import fido.FidoClient
import fido.TaskCallback

import loading.FinalState
import loading.InitialState
import loading.LoadState
import loading.ProgressState
import loading.ResetState

import measurement.AnalyticsRecorder
import measurement.ConsentParser
import measurement.ConsentSource
import measurement.ConsentType
import measurement.ConsentValue
import measurement.LogWriter
import measurement.LoggingComponent
import measurement.MeasurementCallback
import measurement.MeasurementService
import measurement.SessionTracker

import runnables.ViewRunnable

import stateflow.StateHolder
import stateflow.StateHolders

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.o0_2
import androidx.core.view.s_2
import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.internal.t
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior

import java.io.Serializable
import java.util.EnumMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONException

import app.coroutines.internal.TaskContinuation

// Multi-purpose holder: kind tells which role an instance plays and what target holds.
open class ProfileHolder : ViewCommand, s_2, OnCompleteListener<Void>, t, zzr, MeasurementCallback, DiagnosticsListener, Delegate, androidx.core.view.d_2, androidx.core.view.f_2, com.google.android.gms.common.internal.e_2 {

    /**
     * Fixed at construction. toString and the kind-taking constructors branch on it, while the
     * other methods rely on the caller having built the matching role.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind. It is null for kind 8 and for any kind the Int-only constructor
     * does not handle.
     */
    @JvmField
    var target: Any? = null

    /**
     * The client is not kept. Only the options are stored, and accept later hands them to the
     * service call.
     */
    constructor(client: FidoClient, options: CredentialOptions) {
        kind = 7
        this.target = options
    }

    /**
     * Stores target as given, with no check that it suits kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * requireNonNull makes a null component fail here rather than at a later cast, as in the kind
     * 13 and 15 constructors.
     */
    constructor(target: LoggingComponent) {
        kind = 12
        Objects.requireNonNull(target)
        this.target = target
    }

    constructor(target: AnalyticsRecorder) {
        kind = 13
        Objects.requireNonNull(target)
        this.target = target
    }

    constructor(target: SessionTracker) {
        kind = 15
        Objects.requireNonNull(target)
        this.target = target
    }

    /**
     * A finished ContentInfo, read by f, g, getClip, getSource and toString.
     */
    constructor(target: ContentInfo) {
        kind = 23
        this.target = target
    }

    /**
     * Kind 9 gets an empty consent map, 20 a counter starting at 0, and 21 a state holder seeded
     * with InitialState.DEFAULT. Every other kind leaves target null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> target = null
            9 -> target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            20 -> target = AtomicInteger(0)
            21 -> target = StateHolders.create(InitialState.DEFAULT)
            else -> {}
        }
    }

    /**
     * Kind 18 stores the private app_version preferences. Any other kind loads sign-in storage and
     * looks for a saved default account.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> target = context.getSharedPreferences("app_version", 0)
            else -> {
                val storage = SignInStorage.getInstance(context)
                target = storage
                storage.loadDefaultAccount()
                val account = storage.get("defaultGoogleSignInAccount")
                if (!TextUtils.isEmpty(account)) {
                    // The options key is derived from the account name, so nothing is read when no
                    // default account is stored.
                    val options = storage.get(SignInStorage.prefixedKey("googleSignInOptions", account))
                    if (options != null) {
                        // A JSONException from malformed stored options is swallowed, so
                        // construction still completes.
                        try {
                            GoogleSignInOptions.e(options)
                        } catch (e: JSONException) {
                            // invalid stored options are ignored
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 22 stores what the helper returns for the clip and flags. The builder-role methods
     * below cast it to ContentInfo.Builder.
     */
    constructor(clipData: ClipData?, flags: Int) {
        kind = 22
        target = androidx.core.view.c_2.c(clipData, flags)
    }

    /**
     * Copies into a fresh map, so later setConsent calls do not write through to the caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 9
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        target = copy
        copy.putAll(map)
    }

    constructor(businessDao: BusinessDao) {
        kind = 29
        target = businessDao
    }

    /**
     * Reads the current value of the StateHolder target without changing it.
     */
    fun currentState(): LoadState {
        return (target as StateHolder).value as LoadState
    }

    /**
     * Hides the soft keyboard for the window the target view belongs to. A null target does
     * nothing.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Chooses a view in this order: the target itself if it is in edit mode or is a text editor
     * (focus is requested first), else whatever has focus in its window, else the root's content
     * view.
     */
    fun focusFirstEditor() {
        val view0 = target as View?
        if (view0 != null) {
            var view: View?
            if (view0.isInEditMode || view0.onCheckIsTextEditor()) {
                view0.requestFocus()
                view = view0
            } else {
                view = view0.rootView.findFocus()
            }
            if (view == null) {
                view = view0.rootView.findViewById(android.R.id.content)
            }
            // The runnable is posted only when the chosen view's window has focus. Otherwise
            // nothing happens.
            if (view != null && view.hasWindowFocus()) {
                view.post(ViewRunnable(view, 6))
            }
        }
    }

    /**
     * Lock-free update. Each pass reads the value and decides a replacement, and the loop repeats
     * until compareAndSet succeeds against the value read in that same pass.
     */
    fun updateState(newState: LoadState) {
        var flow: StateHolder
        var expected: Any?
        var current: LoadState
        do {
            flow = target as StateHolder
            expected = flow.value
            current = expected as LoadState
            // A reset or initial state is always replaced. A ProgressState is replaced only by a
            // higher level, e.g. level 2 replaces 1 but 1 does not replace 1. A FinalState is
            // never replaced, and any other state throws.
            if (!(current is ResetState || current == InitialState.DEFAULT)) {
                if (current is ProgressState) {
                    if (newState.level <= current.level) {
                        // continue jumps to the loop condition with current equal to expected. The
                        // CAS then rewrites the same value and ends the loop unchanged, unless
                        // another thread changed it meanwhile, in which case the new value is
                        // re-examined.
                        continue
                    }
                } else if (current is FinalState) {
                    continue
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            current = newState
        } while (!flow.compareAndSet(expected, current))
    }

    /**
     * Takes both this object's monitor and the storage's own lock, so the clear cannot interleave
     * with other holders of that lock.
     */
    @Synchronized
    fun clearPreferences() {
        val store = target as SignInStorage
        val reentrantLock: ReentrantLock = store.lock
        reentrantLock.lock()
        try {
            store.preferences.edit().clear().apply()
        } finally {
            reentrantLock.unlock()
        }
    }

    /**
     * Acts only when the stored session has timed out at the current wall-clock time. It sets the
     * new-session flag and starts a session at once if the process is in the foreground; otherwise
     * the flag stays set for refreshSession to act on.
     */
    fun checkForeground() {
        val holder = target as SessionTracker
        holder.checkOnWorkerThread()
        val service = holder.service as MeasurementService
        val prefs = service.preferences
        MeasurementService.ensurePreferences(prefs)
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            val prefs1 = service.preferences
            MeasurementService.ensurePreferences(prefs1)
            prefs1.startNewSession.set(true)
            // getMyMemoryState fills in this process's importance. 100 is the foreground
            // importance, which the log line reports.
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                val logger = service.logger
                MeasurementService.ensureLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * The timeout is checked before lastActivityTime is overwritten below. A timeout sets the
     * new-session flag and resets the identity, and any set flag, including one left by
     * checkForeground, starts a session at timestamp.
     */
    fun refreshSession(timestamp: Long) {
        val holder = target as SessionTracker
        holder.checkOnWorkerThread()
        holder.checkInitialized()
        val service = holder.service as MeasurementService
        val prefs = service.preferences
        MeasurementService.ensurePreferences(prefs)
        val timedOut = prefs.isSessionTimedOut(timestamp)
        val prefs1 = service.preferences
        if (timedOut) {
            MeasurementService.ensurePreferences(prefs1)
            prefs1.startNewSession.set(true)
            service.getIdentity().reset()
        }
        MeasurementService.ensurePreferences(prefs1)
        prefs1.lastActivityTime.set(timestamp)
        if (prefs1.startNewSession.get()) {
            startSession(timestamp)
        }
    }

    /**
     * Codes 0 and -20 give API, -10 MANIFEST, -30 TCF and 30 INITIALIZATION. Anything else gives
     * UNSET, so code 5 stores UNSET for type.
     */
    fun setConsentFromCode(type: ConsentType, code: Int) {
        val level: ConsentSource = when (code) {
            0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            -20 -> ConsentSource.API
            -30 -> ConsentSource.TCF
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<ConsentType, ConsentSource>).put(type, level)
    }

    /**
     * Does nothing while the service is disabled. Otherwise it records timestamp as the last
     * activity, then stamps a new session id across the user property, preferences and events.
     */
    fun startSession(timestamp: Long) {
        val holder = target as SessionTracker
        holder.checkOnWorkerThread()
        val service = holder.service as MeasurementService
        if (service.isEnabled()) {
            val prefs = service.preferences
            MeasurementService.ensurePreferences(prefs)
            prefs.lastActivityTime.set(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = service.logger
            MeasurementService.ensureLogger(logger)
            logger.verbose.logOne(elapsedRealtime, "Session started, time")
            // The session id is the timestamp in whole seconds, e.g. 12345678 ms gives 12345. It
            // is used for the _sid property, the stored id and the _s event.
            val sessionId = timestamp / 1000L
            val boxedSessionId: Long? = sessionId
            val analytics = service.analytics
            MeasurementService.ensureAnalytics(analytics)
            analytics.setUserProperty(timestamp, boxedSessionId, "auto", "_sid")
            MeasurementService.ensurePreferences(prefs)
            prefs.sessionId.set(sessionId)
            // Clearing the flag stops refreshSession from starting another session until a timeout
            // sets it again.
            prefs.startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementService.ensureAnalytics(analytics)
            analytics.logEvent("auto", "_s", bundle, timestamp)
            // The _ssr event carrying _ffr is logged only when a non-empty ffr value is stored.
            val ffr = prefs.ffr.get()
            if (!TextUtils.isEmpty(ffr)) {
                val bundle1 = Bundle()
                bundle1.putString("_ffr", ffr)
                MeasurementService.ensureAnalytics(analytics)
                analytics.logEvent("auto", "_ssr", bundle1, timestamp)
            }
        }
    }

    /**
     * Overwrites any earlier source for type. It needs the EnumMap target of kind 9.
     */
    fun setConsent(type: ConsentType, level: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>).put(type, level)
    }

    /**
     * When r(view) returns true, slides the view one full width sideways and makes it transparent.
     * The offset is -width when c is 0 with right-to-left layout (direction 1) or c is 1 with
     * left-to-right; otherwise it is +width. For example, width 300 gives -300 in the first case.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val r = behavior.r(view)
        if (r) {
            val rtl = view.layoutDirection == 1
            val direction = behavior.c
            view.offsetLeftAndRight(
                if (direction == 0 && rtl || direction == 1 && !rtl)
                    -view.width
                else
                    view.width
            )
            view.alpha = 0f
            return true
        }
        return false
    }

    /**
     * Wraps the completion source in a TaskCallback and passes it, with the options stored by the
     * kind 7 constructor, to the client's service.
     */
    override fun accept(client: Any?, completion: Any?) {
        val gmsClient = client as zzp
        val source = completion as TaskCompletionSource<*>
        val callback = TaskCallback(source)
        (gmsClient.service as zzs).zzc(callback, target as CredentialOptions)
    }

    /**
     * Names the install result for logging. Codes 6, 7 and 8 log at error level with serializable
     * as the throwable, and the rest log at debug. Code 9 and unknown codes get an empty message.
     * Every code is passed on to the receiver.
     */
    override fun onResult(code: Int, serializable: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Builds the ContentInfo from the kind 22 builder and wraps it in a new holder through the
     * ContentInfo constructor, which gives kind 23.
     */
    override fun build(): androidx.core.view.g_2 {
        return androidx.core.view.g_2(
            ProfileHolder((target as ContentInfo.Builder).build())
        )
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun d(uri: Uri?) {
        androidx.core.view.c_2.f(target as ContentInfo.Builder, uri)
    }

    override fun e(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * f, g, getClip and getSource all read from the finished ContentInfo of a kind 23 holder.
     */
    override fun f(): Int {
        return (target as ContentInfo).flags
    }

    override fun g(): ContentInfo {
        return target as ContentInfo
    }

    override fun getClip(): ClipData? {
        return (target as ContentInfo).clip
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Acts only when p differs from the insets last stored on the layout. It stores them, sets q
     * from whether p.a() is above 0, and lets the layout skip drawing only when q is false and it
     * has no background.
     */
    override fun onApplyWindowInsets(view: View, p: o0_2): o0_2 {
        val coordinatorLayout = target as CoordinatorLayout
        if (!Objects.equals(coordinatorLayout.p, p)) {
            coordinatorLayout.p = p
            coordinatorLayout.q = if (p.a() > 0) true else false
            coordinatorLayout.setWillNotDraw(
                !coordinatorLayout.q && coordinatorLayout.background == null
            )
            var a2 = p
            // Children that fit system windows and have a behaviour are offered the insets in
            // child order. The walk is skipped entirely, or stopped early, once a.o() is true. The
            // insets passed in are what the method returns.
            if (!a2.a.o()) {
                val childCount = coordinatorLayout.childCount
                for (index in 0 until childCount) {
                    val childAt = coordinatorLayout.getChildAt(index)
                    val behavior = (childAt.layoutParams as ChildLayoutParams).behavior
                    if (childAt.fitsSystemWindows && behavior != null) {
                        // Each behaviour gets what the ones before it left; once consumed, the
                        // rest get none.
                        a2 = behavior.onApplyWindowInsets(coordinatorLayout, childAt, a2)
                        if (a2.a.o()) break
                    }
                }
            }
            // Layout is requested only when the insets changed, so a repeat of the same insets
            // costs nothing.
            coordinatorLayout.requestLayout()
        }
        return p
    }

    /**
     * Resumes the continuation from the task. An exception resumes with failure, a cancellation
     * without an exception cancels, and otherwise it resumes with the task's result. The exception
     * is checked first.
     */
    override fun onComplete(task: Task<Void>) {
        val exception = task.exception
        val cont = target as TaskContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                cont.cancel(null)
            } else {
                cont.resumeWith(Result.success(task.result))
            }
        } else {
            cont.resumeWith(Result.failure(exception))
        }
    }

    override fun setExtras(bundle: Bundle?) {
        androidx.core.view.c_2.g(target as ContentInfo.Builder, bundle)
    }

    /**
     * For kind 9, gives 1 followed by one code per ConsentType in declaration order, with absent
     * types written as UNSET's code. With two types and only the first set, the output is 1, that
     * source's code, then UNSET's code. Kind 23 prints the wrapped ContentInfo, and any other kind
     * uses the default.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (target as EnumMap<ConsentType, ConsentSource>)[type]
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                builder.toString()
            }
            23 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Only an empty str is accepted. It logs an auto _err event with bundle at the current time,
     * and a non-empty str throws.
     */
    override fun zza(str: String?, name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(str)
        val recorder = target as AnalyticsRecorder
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        recorder.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Picks a writer by level: 1 uses debug, 2 the error family, 4 verbose and 5 the warning
     * family. Any other level, 3 included, uses info.
     */
    override fun zza(
        level: Int,
        message: String?,
        list: MutableList<Any?>?,
        isStartRequestedParam: Boolean,
        isActivityStoppedParam: Boolean,
    ) {
        val index = level - 1
        val component: ServiceComponent = target as LoggingComponent
        val writer: LogWriter
        when (index) {
            0 -> {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.ensureLogger(logger)
                writer = logger.debug
            }

            1 -> {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.ensureLogger(logger)
                // Within the error and warning families, isStartRequestedParam picks the service
                // writer first. Otherwise a stopped activity picks the internal writer over the
                // plain one.
                writer = if (isStartRequestedParam) {
                    logger.serviceError
                } else if (!isActivityStoppedParam) {
                    logger.error
                } else {
                    logger.internalError
                }
            }

            3 -> {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.ensureLogger(logger)
                writer = logger.verbose
            }

            4 -> {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.ensureLogger(logger)
                writer = if (isStartRequestedParam) {
                    logger.serviceWarning
                } else if (!isActivityStoppedParam) {
                    logger.warning
                } else {
                    logger.internalWarning
                }
            }

            else -> {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.ensureLogger(logger)
                writer = logger.info
            }
        }

        // The argument count picks the call: one, two or three arguments use the matching method,
        // and any other count logs only the message. list must not be null.
        val size = list!!.size
        if (size == 1) {
            writer.logOne(list[0], message)
        } else if (size == 2) {
            writer.logTwo(message, list[0], list[1])
        } else if (size == 3) {
            writer.logThree(message, list[0], list[1], list[2])
        } else {
            writer.log(message)
        }
    }

    companion object {
        /**
         * Shared holder, set by the first getInstance call and reused afterwards.
         */
        @JvmField
        var instance: ProfileHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ProfileHolder {
            val applicationContext = context.applicationContext
            return synchronized(ProfileHolder::class.java) {
                var holder = instance
                if (holder == null) {
                    holder = ProfileHolder(applicationContext, 0)
                    instance = holder
                }
                holder
            }
        }

        @JvmStatic
        fun fromCode(code: String?): ProfileHolder {
            val value = if (!TextUtils.isEmpty(code) && code!!.length <= 1)
                ConsentParser.parseState(code[0])
            else
                ConsentValue.UNINITIALIZED
            return ProfileHolder(value, 10)
        }
    }
}
