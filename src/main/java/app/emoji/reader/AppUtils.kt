/*
 * Gathers unrelated helpers under one abstract base whose instance side builds Typeface objects
 * and whose companion holds static utilities. Durations are parsed from ISO-8601 text or numbers
 * into a single Long with a tag bit: parseIsoDuration relies on parseSaturatedLong, durationOfLong
 * and the encode helpers, and the low bit marks nanoseconds (clear) or milliseconds (set). Other
 * helpers find emoji metadata in an OpenType font's meta table, diff message filters against the
 * Room database and apply only the changes, and wrap Android calls for permissions, settings,
 * activities, tooltips and key events. Two Compose functions wire back handling and a subscription
 * screen.
 */
package app.emoji.reader

import actions.ActivityActions
import actions.DbBlocks
import amount.RialAmountContent
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Binder
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.net.toUri
import androidx.core.view.M_2
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import app.billing.ui.FreeTrialStartAction as PaymentCallback
import app.billing.ui.RuleKindSelected as PurchaseCallback
import data.DaoBlocks
import data.Dialogs
import dao.MessageFilterDao
import data.SqlBlocks
import app.model.MessageFilter
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Calendar
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToLong
import menu.MenuItem
import menu.MenuItemLabel
import menu.MenuMode
import message.MessageType
import message.NoticeType
import message.PlainType
import message.ReceiptType
import message.ReminderType
import message.TransactionType
import model.MessageDetails
import screens.BackNavigation
import screens.SubmitHandler
import screens.TextChangeHandler
import app.ui.sheet.SheetContent as SubscriptionContent
import sync.SyncResult
import app.theme.AppTheme
import app.invite.RuleEditViewModel as AppViewModel
import app.invite.RuleOverviewViewModel as SubscriptionViewModel

/**
 * Subclasses must implement the four abstract font and UTF-8 methods and may override the open
 * ones. The companion members are static helpers that need no instance.
 */
abstract class AppUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(value: Int)

    companion object {

        // @JvmField exposes this to Java as a plain mutable static field, shared by every caller
        // in the process.
        @JvmField
        var initialized = false

        @JvmField
        var cachedMethod: Method? = null

        // Parses a decimal Long but saturates instead of overflowing when the digit run is long.
        // For example, "12345678901234567" (17 digits) returns Long.MAX_VALUE and
        // "-12345678901234567" returns Long.MIN_VALUE. Any all-digit run longer than 16 saturates,
        // even one that would fit in a Long.
        @JvmStatic
        fun parseSaturatedLong(s: String): Long {

            val length = s.length
            // padding is 1 when the string starts with a sign, so the length check below counts
            // digits only.
            var padding = if (!(length <= 0 || "+-".indexOf(s[0]) < 0)) 1 else 0
            if (length - padding > 16) {
                val substring = s.substring(padding)
                var allDigits = true
                for (c in substring) {
                    // One non-digit disables saturation, and the string then goes to toLong, which
                    // throws NumberFormatException for bad input.
                    if (c !in '0'..'9') { allDigits = false; break }
                }
                if (allDigits) {
                    return when {
                        s[0] == '-' -> Long.MIN_VALUE
                        else -> Long.MAX_VALUE
                    }
                }
            }
            // A leading '+' is removed before parsing. An empty string reaches toLong and throws.
            return when {
                s.startsWith("+") -> s.substring(1).toLong()
                else -> s.toLong()
            }
        }

        // Scans an OpenType font's table directory for the meta table, then its data maps for an
        // emoji map. It returns an h0.b_2 that points into a duplicate of the buffer, so the
        // caller's buffer position and byte order are left unchanged. It throws IOException when
        // there are more than 100 tables or no matching table or map exists.
        @Throws(IOException::class)
        @JvmStatic
        fun readMetadataTable(byteBuffer: MappedByteBuffer): h0.b_2 {
            val duplicate: ByteBuffer = byteBuffer.duplicate()
            // OpenType headers are big-endian, whatever order the mapped buffer had.
            duplicate.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte sfnt version and lands on the 16-bit table count, which is read
            // unsigned.
            duplicate.position(duplicate.position() + 4)
            val short = duplicate.short
            val i = short.toInt() and 0xffff
            if (i > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips searchRange, entrySelector and rangeShift to reach the first 16-byte table
            // record.
            duplicate.position(duplicate.position() + 6)
            var tableOffsetPosition: Long = -1
            var position = 0
            while (position < i) {
                val tag = duplicate.int
                // Each record is tag, checksum (skipped), offset and length (skipped). The mask
                // keeps offsets above 2^31 positive.
                duplicate.position(duplicate.position() + 4)
                val offset = duplicate.int.toLong() and 0xffffffffL
                duplicate.position(duplicate.position() + 4)
                // table tag "meta"
                if (1835365473 == tag) {
                    tableOffsetPosition = offset
                    break
                }
                position++
            }
            if (tableOffsetPosition != -1L) {
                // Net effect: absolute position = the meta table's offset from the start of the
                // font.
                duplicate.position(duplicate.position() + (tableOffsetPosition - duplicate.position()).toInt())
                // Skips the 12-byte meta header (version, flags, reserved) so the next int is the
                // data-map count.
                duplicate.position(duplicate.position() + 12)
                val groupCount = duplicate.int.toLong() and 0xffffffffL
                var group = 0
                while (group < groupCount) {
                    val tag = duplicate.int
                    val dataOffset = duplicate.int.toLong() and 0xffffffffL
                    // Each data map is tag, offset and length. The length is read only to advance
                    // past it.
                    duplicate.int
                    // group tags "Emji" and "emji"
                    if (1164798569 != tag && 1701669481 != tag) {
                        group++
                        continue
                    }
                    // A data map's offset is relative to the meta table's start, so the two are
                    // added to get an absolute position.
                    duplicate.position((dataOffset + tableOffsetPosition).toInt())
                    val metadataList = h0.b_2()
                    // The emoji payload is a FlatBuffers buffer, which is little-endian. The order
                    // must switch before reading the root offset.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    // Absolute get: reads the root table offset without moving the position, then
                    // turns it into the table's absolute position.
                    val rootOffset = duplicate.getInt(duplicate.position())
                    val tablePosition = duplicate.position() + rootOffset
                    metadataList.d = duplicate
                    metadataList.a = tablePosition
                    // A FlatBuffers table stores a signed offset back to its vtable. The first
                    // short of the vtable, its size in bytes, goes into field c.
                    val vtableStart = tablePosition - duplicate.getInt(tablePosition)
                    metadataList.b = vtableStart
                    metadataList.c = metadataList.d.getShort(vtableStart).toInt()
                    return metadataList
                }
            }
            // Reached when no meta record exists, or when the meta table has no Emji/emji data
            // map.
            throw IOException("Cannot read metadata.")
        }

        /**
         * Stores [filters] and returns how many filters were added, updated and removed.
         */
        @JvmStatic
        suspend fun syncMessageFilters(dao: MessageFilterDao, filters: List<MessageFilter>): SyncResult {
            // Both checks run before any database access, so invalid input leaves the table
            // untouched.
            require(filters.all { it.id > 0 }) { "MessageFilter IDs must be positive" }
            require(filters.map { it.id }.toSet().size == filters.size) { "MessageFilter IDs must be unique" }
            // Sorted by id so the comparison with the stored list does not depend on the caller's
            // order.
            val sorted = filters.sortedBy { it.id }
            @Suppress("UNCHECKED_CAST")
            val existing = DBUtil.performSuspending(dao.db, true, false, DbBlocks(11)) as List<MessageFilter>
            // List equality is order-sensitive. A stored list in another order fails this
            // shortcut, but the id-based diff below still gives correct counts.
            if (existing == sorted) {
                return SyncResult.UNCHANGED
            }
            val newById = sorted.associateBy { it.id }
            val existingById = existing.associateBy { it.id }
            // Example: stored ids {1,2,3}, new {2,3',4} with 3 changed. removedIds = {1}, changed
            // = [3',4], added = 1 (id 4), updated = 1 (id 3).
            val removedIds = existingById.keys - newById.keys
            val changed = sorted.filter { existingById[it.id] != it }
            val added = changed.count { !existingById.containsKey(it.id) }
            val updated = changed.size - added
            if (removedIds.isNotEmpty()) {
                val ids = removedIds.toList()
                val builder = StringBuilder()
                builder.append("DELETE FROM messagefilters WHERE id IN (")
                // Appends one bind placeholder per removed id, bound from ids, so the number of
                // ids only changes the SQL text length.
                StringUtil.appendPlaceholders(builder, ids.size)
                val sql = builder.append(")").toString()
                DBUtil.performSuspending(dao.db, false, true, SqlBlocks(sql, ids, 0))
            }
            // Only new or modified filters are written. Identical ones are skipped and do not
            // count as updated.
            if (changed.isNotEmpty()) {
                DBUtil.performSuspending(dao.db, false, true, DaoBlocks(dao, changed, 1))
            }
            return SyncResult(added, updated, removedIds.size)
        }

        // On Android O and later this delegates to k.G0_2.a. Earlier versions go through k.I0_2. A
        // pending k.I0_2 entry for this view is cleared first. Empty or null text dismisses an
        // active entry on this view and strips its long-click and hover listeners, leaving the
        // view non-long-clickable. Any other text constructs a new k.I0_2 for the view.
        @JvmStatic
        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> k.G0_2.a(view, tooltipText)
                else -> {
                    val pending = k.I0_2.m
                    if (pending != null && pending.a === view) {
                        k.I0_2.b(null)
                    }
                    when {
                        TextUtils.isEmpty(tooltipText) -> {
                            val active = k.I0_2.n
                            if (active != null && active.a === view) {
                                active.a()
                            }
                            view.setOnLongClickListener(null)
                            view.isLongClickable = false
                            view.setOnHoverListener(null)
                        }
                        else -> k.I0_2(view, tooltipText)
                    }
                }
            }
        }

        // Each call creates a new f0.f_2 holding only the name. T is a compile-time type and is
        // not checked here.
        @JvmStatic
        fun <T> preferencesKey(name: String): f0.f_2<T> {
            return f0.f_2(name)
        }

        @JvmStatic
        fun <T> toArrayList(list: List<T>): ArrayList<T> {
            // Returns the same instance when it is already an ArrayList, so mutating the result
            // can change the caller's list. Other lists are copied.
            return when (list) {
                is ArrayList<T> -> list
                else            -> ArrayList(list)
            }
        }

        // For units that compare at or below SECONDS, the value is converted straight to
        // nanoseconds and encoded, skipping the range check. Larger units go through
        // durationOfLong.
        @JvmStatic
        fun durationOfInt(value: Int, unit: t4.d_2): Long {
            if (unit.compareTo(t4.d_2.SECONDS) <= 0) {
                return encodeNanos(G1.c_2.n(value.toLong(), unit, t4.d_2.NANOSECONDS))
            }
            return durationOfLong(value.toLong(), unit)
        }

        // Values within ±maxInUnit (a fixed nanosecond bound expressed in the given unit) are
        // stored as nanoseconds with the tag bit clear. Larger magnitudes fall back to
        // milliseconds.
        @JvmStatic
        fun durationOfLong(value: Long, unit: t4.d_2): Long {
            val nanoseconds = t4.d_2.NANOSECONDS
            val maxInUnit = G1.c_2.n(4611686018426999999L, nanoseconds, unit)
            if (-maxInUnit <= value && value <= maxInUnit) {
                return encodeNanos(G1.c_2.n(value, unit, nanoseconds))
            }
            // Out of range: converted to milliseconds, clamped to the encodable millisecond range,
            // and tagged with the low bit set.
            return encodeOverflow(
                G1.c_2.m(value, unit, t4.d_2.MILLISECONDS).coerceIn(-4611686018427387903L, 4611686018427387903L)
            )
        }

        // Tries intents in list order and stops at the first one that starts.
        // ActivityNotFoundException and SecurityException are swallowed so the next intent is
        // tried. It returns false when every intent fails or the list is empty.
        @JvmStatic
        fun startAnyActivity(context: Context, intentsList: List<Intent>): Boolean {
            var gotActivity = false
            for (intent in intentsList) try {
                // Starting an activity from a non-Activity context requires NEW_TASK. The flag is
                // added to the caller's Intent objects, including ones that fail.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                gotActivity = true
                break
            } catch (_: ActivityNotFoundException) {
            } catch (_: SecurityException) { }
            return gotActivity
        }

        // rememberUpdatedState keeps the latest onBack reachable from a callback that is created
        // only once. The SideEffect block is re-created only when enabled changes. Registration
        // lives in a DisposableEffect keyed on the lifecycle owner and dispatcher, so it is redone
        // when either changes. It throws if no OnBackPressedDispatcherOwner is provided.
        @Composable
        @JvmStatic
        fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
            val currentOnBack = rememberUpdatedState(onBack)
            val backCallback = remember { c.h(enabled, currentOnBack) }
            SideEffect(remember(enabled) { c.e_2(backCallback, enabled) })
            val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
                ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
            val onBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            DisposableEffect(
                lifecycleOwner,
                onBackPressedDispatcher,
                remember(onBackPressedDispatcher, lifecycleOwner) {
                    c.f_2(onBackPressedDispatcher, lifecycleOwner, backCallback, 0)
                }
            )
        }

        // Bit 1 of defaults forces capacity 0 and bit 2 forces SUSPEND, whatever arguments were
        // passed. For example, createChannel(5, 0, DROP_OLDEST) gives x4.o_2(5, DROP_OLDEST),
        // while createChannel(5, 2, DROP_OLDEST) gives x4.e_2(5).
        @JvmStatic
        fun <E> createChannel(capacity: Int, defaults: Int, overflow: x4.a_2?): x4.e_2<E> {
            val size = if ((defaults and 1) != 0) 0 else capacity
            val onBufferOverflow = if ((defaults and 2) != 0) x4.a_2.SUSPEND else overflow
            // -2 and 0 with SUSPEND build x4.e_2. With any other overflow policy they become
            // x4.o_2 of size 1. -1 accepts only SUSPEND and then uses DROP_OLDEST with size 1.
            // Int.MAX_VALUE always builds x4.e_2 and ignores the overflow policy.
            return when (size) {
                -2 -> if (onBufferOverflow == x4.a_2.SUSPEND) x4.e_2(x4.h.b) else x4.o_2(1, onBufferOverflow)
                -1 -> {
                    if (onBufferOverflow != x4.a_2.SUSPEND) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    x4.o_2(1, x4.a_2.DROP_OLDEST)
                }
                0 -> if (onBufferOverflow == x4.a_2.SUSPEND) x4.e_2(0) else x4.o_2(1, onBufferOverflow)
                Int.MAX_VALUE -> x4.e_2(Int.MAX_VALUE)
                else -> if (onBufferOverflow == x4.a_2.SUSPEND) x4.e_2(size) else x4.o_2(size, onBufferOverflow)
            }
        }

        // Back presses are routed through BackNavigation built from navigation. The caller's
        // onBack is passed to the content unchanged.
        @Composable
        @JvmStatic
        fun SubscriptionScreen(
            subscriptionViewModel: SubscriptionViewModel,
            onBack: () -> Unit,
            navigation: androidx.room.d_2,
            purchaseCallback: PurchaseCallback,
            viewModel: AppViewModel,
            paymentCallback: PaymentCallback
        ) {
            // Keyed on navigation so a new back action is built only when the navigation object
            // changes.
            val onBackPressed = remember(navigation) { BackNavigation(navigation) }
            BackHandler(onBack = onBackPressed)
            rememberScrollState()
            // The selected tab starts at 0 and survives recomposition, but not removal of this
            // composable.
            val selectedTab = remember { mutableIntStateOf(0) }
            AppTheme {
                SubscriptionContent(viewModel, onBack, purchaseCallback, subscriptionViewModel, paymentCallback, selectedTab)
            }
        }

        /**
         * Parses an ISO-8601 duration string into the raw encoded duration value.
         */
        @JvmStatic
        fun parseIsoDuration(value: String): Long {
            val length = value.length
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val first = value[0]
            // An optional leading sign is skipped. Only '-' makes the result negative.
            val start = if (first != '+' && first != '-') 0 else 1
            val isNegative = start > 0 && value.startsWith('-')
            if (length <= start) {
                throw IllegalArgumentException("No components")
            }
            // After the sign the string must start with P. "P" alone throws, as does "-" alone via
            // the check above.
            if (value[start] != 'P') {
                throw IllegalArgumentException()
            }
            var index = start + 1
            if (index == length) {
                throw IllegalArgumentException()
            }
            var prevUnit: t4.d_2? = null
            var result = 0L
            var isTimeComponent = false
            while (index < length) {
                // T switches to time units once. A second T, or a T at the end such as "PT",
                // throws.
                if (value[index] == 'T') {
                    if (isTimeComponent || ++index == length) {
                        throw IllegalArgumentException()
                    }
                    isTimeComponent = true
                    continue
                }
                var end = index
                // The scan accepts digits and also '+', '-' and '.', so a component like "-5" or
                // "1.5" is taken whole and the next character must be the unit.
                while (end < value.length) {
                    val c = value[end]
                    if (c !in '0'..'9' && c !in "+-.") {
                        break
                    }
                    end++
                }
                val component = value.substring(index, end)
                if (component.length == 0) {
                    throw IllegalArgumentException()
                }
                val unitIndex = component.length + index
                if (unitIndex < 0 || unitIndex >= value.length) {
                    throw IllegalArgumentException("Missing unit for value $component")
                }
                val unitChar = value[unitIndex]
                index = unitIndex + 1
                // Before T only D is allowed. After T only H, M and S are allowed. For example,
                // "P1DT2H30M" gives DAYS, HOURS, MINUTES.
                val unit: t4.d_2 = if (!isTimeComponent) {
                    if (unitChar != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                    t4.d_2.DAYS
                } else {
                    when (unitChar) {
                        'H' -> t4.d_2.HOURS
                        'M' -> t4.d_2.MINUTES
                        'S' -> t4.d_2.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }
                // Each unit must compare strictly below the previous one. Repeats such as "PT1H2H"
                // and reversed orders such as "PT5M1H" throw.
                if (prevUnit != null && prevUnit.compareTo(unit) <= 0) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                val dotIndex = component.indexOf('.')
                // Only seconds take a fraction. "PT1.5S" splits into whole "1" and fraction ".5",
                // and the two are added as separate durations.
                if (unit == t4.d_2.SECONDS && dotIndex > 0) {
                    val whole = component.substring(0, dotIndex)
                    val sum = t4.b_2.f(result, durationOfLong(parseSaturatedLong(whole), unit))
                    val fraction = component.substring(dotIndex)
                    val parsedFraction = fraction.toDouble()
                    val nanos = G1.c_2.l(parsedFraction, unit, t4.d_2.NANOSECONDS)
                    if (nanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val roundedNanos = nanos.roundToLong()
                    // If the rounded fraction fits the nanosecond range it is encoded as
                    // nanoseconds. Otherwise it is rounded in milliseconds and encoded with the
                    // millisecond tag.
                    result = t4.b_2.f(
                        sum,
                        if (-4611686018426999999L <= roundedNanos && roundedNanos < 4611686018427000000L) encodeNanos(roundedNanos)
                        else encodeMillis(G1.c_2.l(parsedFraction, unit, t4.d_2.MILLISECONDS).roundToLong())
                    )
                } else {
                    result = t4.b_2.f(result, durationOfLong(parseSaturatedLong(component), unit))
                }
                prevUnit = unit
            }
            // The sign applies to the whole sum, so "-PT1H30M" negates 1h30m, not just the hours.
            if (isNegative) {
                return t4.b_2.h(result)
            }
            return result
        }

        // Builds a fixed list of five MenuItem objects, each with label index 0 to 4. The first
        // argument is a condition on the message type, and the second is an edit callback or null.
        // Callbacks are non-null only in EDIT mode. Example: ReminderType in EDIT mode gets
        // onEditTarget on item 1 and onEditDate on item 4, and the rest stay null.
        @JvmStatic
        fun buildMenuItems(
            details: MessageDetails,
            mode: MenuMode,
            onEditTarget: () -> Unit,
            onEditAmount: () -> Unit,
            onEditDate: () -> Unit,
            onEditBalance: () -> Unit,
            balanceEditable: Boolean
        ): List<MenuItem> {
            val editing = mode == MenuMode.EDIT
            val type = details.type
            // Item 0 never carries an edit callback, in any mode.
            val first = MenuItem(type != PlainType, null) { MenuItemLabel(details, 0) }
            val second = MenuItem(
                type in listOf(TransactionType, ReceiptType, NoticeType, ReminderType),
                if (editing && type in listOf(TransactionType, ReminderType)) onEditTarget else null
            ) { MenuItemLabel(details, 1) }
            val third = MenuItem(
                type !in listOf(ReceiptType, NoticeType, ReminderType),
                if (editing && type == TransactionType) onEditAmount else null
            ) { MenuItemLabel(details, 2) }
            // The balance callback needs three things together: EDIT mode, TransactionType and
            // balanceEditable.
            val fourth = MenuItem(
                type == TransactionType,
                if (editing && type == TransactionType && balanceEditable) onEditBalance else null
            ) { MenuItemLabel(details, 3) }
            val fifth = MenuItem(
                type !in listOf(ReceiptType, NoticeType),
                if (editing) onEditDate else null
            ) { MenuItemLabel(details, 4) }
            return listOf(first, second, third, fourth, fifth)
        }

        // Throws NullPointerException naming the entry: a null key reports its value, and a null
        // value reports its key.
        @JvmStatic
        fun requireNonNullEntry(key: Any?, value: Any?) {

            key ?: throw NullPointerException("null key in entry: null=${value.toString()}")
            value ?: throw NullPointerException("null value in entry: ${key.toString()}=null")
        }

        // Example: requireNonNegative(-1, "count") throws "count cannot be negative but was: -1".
        // Zero passes.
        @JvmStatic
        fun requireNonNegative(value: Int, name: String) {
            if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
        }

        // Returns 0 when granted, -1 when the runtime permission is denied or no package is found
        // for the uid, and -2 when the matching app op is not allowed. Permissions without an app
        // op return 0 once the plain check passes.
        @JvmStatic
        fun checkPermissionWithAppOps(context: Context, permission: String): Int {

            val pid = Process.myPid()
            val myUid = Process.myUid()
            var opPackage: String? = context.packageName

            if (context.checkPermission(permission, pid, myUid) == -1) return -1

            val op = AppOpsManager.permissionToOp(permission) ?: return 0

            // Falls back to the first package registered for this uid when the context reports no
            // package name.
            if (opPackage == null) {
                val packages = context.packageManager.getPackagesForUid(myUid)
                if (packages == null || packages.isEmpty()) return -1
                opPackage = packages[0]
            }

            val appOpsManager: AppOpsManager? = context.getSystemService(AppOpsManager::class.java)
            // When the op package is this context's own, API 29+ checks the op for the calling uid
            // and, if that is allowed, again for this uid with the package from F.d_2.a. Other
            // cases use noteProxyOpNoThrow.
            val rsult: Int = if (myUid == Process.myUid() && Objects.equals(context.packageName, opPackage)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // A missing AppOpsManager counts as MODE_IGNORED and ends as -2.
                    var ret = appOpsManager?.checkOpNoThrow(op, Binder.getCallingUid(), opPackage) ?: AppOpsManager.MODE_IGNORED
                    if (ret == 0) { // AppOpsManager.MODE_ALLOWED
                        val originPkgName = F.d_2.a(context)
                        ret = appOpsManager?.checkOpNoThrow(op, myUid, originPkgName) ?: AppOpsManager.MODE_IGNORED
                    }
                    ret
                }
                else appOpsManager!!.noteProxyOpNoThrow(op, opPackage)
            } else appOpsManager!!.noteProxyOpNoThrow(op, opPackage)
            if (rsult != 0) return -2 // not AppOpsManager.MODE_ALLOWED
            return 0
        }

        // With a pending throwable1, closing goes through s.a_2.h and any failure is attached to
        // throwable1 as suppressed, so the original error is kept. Without one, the object is
        // closed directly and any exception from close propagates.
        @JvmStatic
        fun closeQuietly(closeObject: AutoCloseable?, throwable1: Throwable?) {
            if (closeObject != null) {
                if (throwable1 != null) {
                    try {
                        s.a_2.h(closeObject)
                    } catch (throwable2: Throwable) {
                        throwable1.addSuppressed(throwable2)
                    }
                    return
                }
                if (closeObject is AutoCloseable) {
                    closeObject.close()
                } else if (closeObject is ExecutorService) {
                    val service = closeObject
                    if (service !== ForkJoinPool.commonPool()) {
                        var isDown = service.isTerminated
                        if (!isDown) {
                            service.shutdown()
                            var interrupted = false
                            while (!isDown) {
                                try {
                                    isDown = service.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (_: InterruptedException) {
                                    if (!interrupted) {
                                        service.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            if (interrupted) Thread.currentThread().interrupt()
                        }
                    }
                } else if (closeObject is TypedArray) {
                    closeObject.recycle()
                } else if (closeObject is MediaMetadataRetriever) {
                    closeObject.release()
                } else {
                    if (closeObject !is MediaDrm) {
                        throw IllegalArgumentException()
                    }
                    closeObject.release()
                }
            }
        }

        // Acts only below Android P, keeping per-view state in a view tag. The last handled
        // KeyEvent is held weakly so the same event object is processed only once. On ACTION_UP
        // the entry for its key code is taken out of the SparseArray. It returns true when an
        // entry for the key code was found, and false otherwise, always on P and later.
        @JvmStatic
        fun preDispatchKeyEvent(view: View, keyEvent: KeyEvent): Boolean {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                var manager = view.getTag(2131296655) as M_2?
                var reference: WeakReference<View>? = null
                if (manager == null) {
                    manager = M_2()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    view.setTag(2131296655, manager)
                }
                val lastEvent = manager.c
                // Comparison is by identity, so an equal but distinct KeyEvent is treated as new.
                if (lastEvent == null || lastEvent.get() !== keyEvent) {
                    manager.c = WeakReference(keyEvent)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val capturedKeys = manager.b
                    if (keyEvent.action == KeyEvent.ACTION_UP) {
                        val indexOfKey = capturedKeys.indexOfKey(keyEvent.keyCode)
                        if (indexOfKey >= 0) {
                            reference = capturedKeys.valueAt(indexOfKey)
                            capturedKeys.removeAt(indexOfKey)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(keyEvent.keyCode)
                    }
                    if (reference != null) {
                        val target = reference.get()
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(2131296656) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    listeners[last]!!
                                    throw ClassCastException()
                                }
                            }
                        }
                        return true
                    }
                }
            }
            return false
        }

        // Raw duration value with the low bit set: milliseconds.
        @JvmStatic
        fun encodeOverflow(value: Long): Long {
            // Example: 5 ms becomes (5 shl 1) + 1 = 11. The value keeps its sign through the
            // shift.
            return (value shl 1) + 1
        }

        @JvmStatic
        fun encodeMillis(value: Long): Long {
            // Milliseconds that fit when scaled to nanoseconds are stored as nanoseconds: 3 ms
            // becomes 3,000,000 ns, encoded as 6,000,000.
            val max = 4611686018426L
            return when {
                // Larger magnitudes are clamped and stored as milliseconds with the low bit set.
                value in -max..max -> { encodeNanos(value * (1000000))  }
                else -> { val max2: Long = 4611686018427387903 ; encodeOverflow(value.coerceIn(-max2..max2)) }
            }
        }

        // Raw duration value with the low bit clear: nanoseconds.
        @JvmStatic
        fun encodeNanos(value: Long): Long {
            // Example: 5 ns becomes 10. Decoding takes value shr 1 and checks the low bit for the
            // unit.
            return value shl 1
        }

        // The holder is passed to p2.a_2.h twice along with block, and the result is stored in its
        // field c before the holder is returned.
        @JvmStatic
        fun createCoroutineHolder(block: (Any?, Any?) -> Any?): r4.g_2<Any?> {
            val holder = r4.g_2<Any?>()
            holder.c = p2.a_2.h(holder, holder, block)
            return holder
        }

        // Opens this package's app-details settings screen and falls back to the general settings
        // screen. A missing activity in both cases is ignored silently. Other exceptions
        // propagate.
        @JvmStatic
        fun openAppSettings(context: Context, packageName: String) {
            try {
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                settingsIntent.data = "package:$packageName".toUri()
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(settingsIntent)
            } catch (_: ActivityNotFoundException) {
                try {
                    val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(settingsIntent)
                } catch (_: ActivityNotFoundException) { }
            }
        }
    }

    /**
     * Default for older platforms. Subclasses that support the call must override it, because this
     * version always throws.
     */
    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the stream into a temporary file from G1.c_2.v and loads the typeface from that file.
     * It returns null if no file is available, the copy fails, or a RuntimeException occurs.
     */
    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val file = G1.c_2.v(context) ?: return null
        try {
            if (!G1.c_2.q(stream, file)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (_: RuntimeException) {
            return null
        } finally {
            // The temporary file is deleted on every path, including success, after the Typeface
            // has been created from it.
            file.delete()
        }
    }

    /**
     * Same temporary-file flow as createFromInputStream, but the file is filled from resource id
     * via G1.c_2.p.
     */
    open fun createFromResourcesFontFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
        val file = G1.c_2.v(context) ?: return null
        try {
            if (!G1.c_2.p(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (_: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Scores each font as 2 × |font.c − target weight| + (1 if font.d differs from the italic bit,
     * else 0) and keeps the lowest. Ties keep the earlier font, and an empty array gives null.
     * Example: style 3 targets 700 and italic. A font (700, not italic) scores 1 and a font (400,
     * italic) scores 600, so the first wins.
     */
    open fun findBestFont(fontArr: Array<N.k_2>, style: Int): N.k_2? {
        i2.e_2(20)
        // Bit 1 of style selects weight 700 instead of 400. Bit 2 requests italic.
        val weight = if ((style and 1) == 0) 400 else 700
        val itemStyle = (style and 2) != 0

        var fontResult: N.k_2? = null
        var dist: Int = Int.MAX_VALUE
        var styleMatch: Int
        for (font in fontArr) {
            styleMatch = if (font.d == itemStyle) 0 else 1
            val weightMatch = abs(font.c - weight) * 2
            val currentDist = weightMatch + styleMatch
            if (fontResult == null || dist > currentDist) {
                fontResult = font
                dist = currentDist
            }
        }
        return fontResult
    }

    /**
     * Platform-specific loaders that each subclass must supply. Unlike the open methods above,
     * they have no default.
     */
    abstract fun createFromFontFamilyFilesResourceEntry(context: Context, entry: I.f_2, resources: Resources, style: Int): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<N.k_2>, style: Int): Typeface?

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String

    /**
     * Returns an Int. decodeUtf8 above is declared to throw InvalidProtocolBufferException on bad
     * input.
     */
    abstract fun encodeUtf8(text: String, out: ByteArray, offset: Int, length: Int): Int
}
