/*
 * Bundles several unrelated UI callbacks into one function object that takes a single argument,
 * picking its behaviour from caseIndex and reading its three captured values by cast. The branches
 * cover: a filter query update, opening a role sheet, filling a lazy list, sending an invite SMS,
 * confirming time ranges, registering a lifecycle observer, a database delete, and opening a URL
 * in a Custom Tab. Each branch casts the argument and the captures to the types it expects, so a
 * mismatched constructor call fails only when the lambda is invoked. Most branches return Unit;
 * the lifecycle branch returns its disposable and the database branch returns the delete result.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.toMutableStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.sqlite.db.SupportSQLiteDatabase
import com.melmenix.resid.android.data.service.sender.SmsSender
import app.auth.otp.ReceiverDisposable
import app.compose.Casts.unsafeCast
import app.invite.PaymentViewModel
import app.invite.RuleFilterViewModel
import storage.PreferenceStore
import app.subscription.LifecycleEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import organization.TimeRange
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class MultiActionLambda2 : (Any?) -> Any? {
    /**
     * Chooses the branch in invoke; 0 to 6 have their own cases and any other value falls through
     * to the URL-opening branch.
     */
    val caseIndex: Int
    /**
     * The three captures are untyped, so their meaning depends entirely on caseIndex, as the casts
     * at the start of each branch show.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?

    constructor(firstCapture: Any?, secondCapture: MutableState<*>, thirdCapture: Any?, caseIndex: Int) {
        // Kotlin picks this overload when the second argument is statically a MutableState,
        // storing it in secondCapture; with any other static type the other constructor runs, and
        // the argument order swaps.
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    // The second argument fills the third capture here, the third argument the second one.
    constructor(firstCapture: Any?, thirdCapture: Any?, secondCapture: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
        this.secondCapture = secondCapture
    }

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val newValue = value as String
                val viewModel = firstCapture as RuleFilterViewModel
                val isLoading = secondCapture as MutableState<Boolean>
                val onDismiss = thirdCapture as SettingsCallback
                // The view model's loading flag is set after the query is handed over, and the
                // local isLoading state is cleared only after the callback has received the same
                // text.
                viewModel.setFilterQuery(newValue)
                viewModel.isLoading.value = true
                onDismiss.invoke(newValue)
                isLoading.value = false
                return Unit
            }

            1 -> {
                val filterType = value as Int
                val scope = firstCapture as CoroutineScope
                val selectedRoleForSheet = secondCapture as MutableState<UserRole?>
                val sheetState = thirdCapture as SheetState
                val initialIndex = RoleComposables.initialIndex
                // The integer maps to a role, for example 2 gives VETERINARY and 5 gives FAMILY; 3
                // and any unlisted value give null, and then nothing is shown.
                val role =
                    if (filterType == 1) UserRole.OWNERS
                    else if (filterType == 2) UserRole.VETERINARY
                    else if (filterType == 4) UserRole.LOGISTICS
                    else if (filterType == 5) UserRole.FAMILY
                    else if (filterType == 6) UserRole.SELLER
                    else null

                if (role != null) {
                    selectedRoleForSheet.value = role
                    // The role is stored before the sheet opens, so the sheet reads the chosen
                    // role; show suspends, which is why it runs in the captured coroutine scope.
                    scope.launch { sheetState.show() }
                }
                return Unit
            }

            2 -> {
                val scope = value as LazyListScope
                val transactions = firstCapture as List<Any>
                val selectedItems = secondCapture as MutableState<Any>
                val showDeleteOptions = thirdCapture as MutableState<Boolean>
                // One item is emitted per transaction, with no stable key, so items are identified
                // by position; ListIndexCheck is supplied as the contentType factory.
                scope.items(
                    transactions.size,
                    null,
                    ListIndexCheck(transactions, 4),
                    unsafeCast<@Composable LazyItemScope.(Int) -> Unit>(
                        composableLambdaInstance(-632812321, true, ItemListLambda(transactions, selectedItems, showDeleteOptions)))
                )
                return Unit
            }

            3 -> {
                val newPhone = value as String
                val context = firstCapture as Context
                val affilateID = thirdCapture as String
                val getInvitedPhoneNumberEditSheet = secondCapture as MutableState<Boolean>
                // The invite text embeds the captured affiliate code and goes to whatever phone
                // string was entered; the edit sheet closes right after the send call.
                val smsSenderUtils = SmsSender(context)
                val message = """
دوست عزیز، شما را به نصب و استفاده از اپلیکیشن «رسید» دعوت می‌کنم.
 با وارد کردن کد دعوت، هردوطرف ۱۴ روز اشتراک طلایی رایگان هدیه می‌گیریم. 
🔑 کد: $affilateID
        📲 لینک دانلود: download.example
    """.trimIndent()
                smsSenderUtils.sendSms(newPhone, message)
                getInvitedPhoneNumberEditSheet.value = false
                return Unit
            }

            4 -> {
                val updatedRanges = value as List<TimeRange>
                val onConfirm = firstCapture as (Boolean, String?) -> Unit
                val timeRanges = secondCapture as MutableState<List<TimeRange>>
                val onDismissRequest = thirdCapture as () -> Unit
                // The full list, including disabled ranges, is kept in state, while only the
                // enabled ones are reported to the caller.
                timeRanges.value = updatedRanges.toMutableStateList()
                val activeRanges = updatedRanges.filter { it.enabled }
                // For example, three ranges with one enabled give onConfirm(true, a JSON array of
                // that one range); with none enabled the call is onConfirm(false, null).
                val jsonString =
                    if (activeRanges.isNotEmpty()) {
                        Json.encodeToString(ListSerializer(TimeRange.Companion.serializer()), activeRanges)
                    } else {
                        null
                    }
                onConfirm(activeRanges.isNotEmpty(), jsonString)
                onDismissRequest.invoke()
                return Unit
            }

            5 -> {
                val scope = value as DisposableEffectScope
                val lifecycleOwner = firstCapture as LifecycleOwner
                val paymentViewModel = secondCapture as PaymentViewModel
                val prefs = thirdCapture as PreferenceStore
                // The observer gets the preferences and payment view model, and the returned
                // ReceiverDisposable is built from the same owner and observer, so it serves as
                // the effect's dispose result.
                val observer = LifecycleEventHandler(0, prefs, paymentViewModel)
                lifecycleOwner.lifecycle.addObserver(observer)
                return ReceiverDisposable(lifecycleOwner, observer, 2)
            }

            6 -> {
                // The table name is force-unwrapped, so a null one throws; the returned value is
                // the number of deleted rows.
                val query = firstCapture as String?
                val bindArgs = secondCapture as Array<Any?>?
                val tableName = thirdCapture as String?
                val db = value as SupportSQLiteDatabase
                // The delete of an auto-closing database: table name, where clause, bind args.
                return db.delete(tableName!!, query, bindArgs)
            }

            else -> {
                // This branch handles every caseIndex other than 0 to 6.
                val url = value as String
                val context = firstCapture as Context
                val payErrorMessage = secondCapture as MutableState<String>
                val showErrorDialog = thirdCapture as MutableState<Boolean>
                try {
                    val intentBuilder = CustomTabsIntent.Builder()
                    val customTabsIntent = intentBuilder.build()
                    val uri = Uri.parse(url)
                    customTabsIntent.intent.setData(uri)
                    // Any exception from parsing or launching is caught; a null message becomes
                    // the text "null", and the error dialog is switched on with it.
                    ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
                } catch (e: Exception) {
                    val message = e.message.toString()
                    payErrorMessage.value = message
                    showErrorDialog.value = true
                }
                return Unit
            }
        }
    }
}
