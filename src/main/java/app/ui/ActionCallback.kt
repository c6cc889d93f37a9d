/*
 * Holds the bodies of many UI click handlers in one function object. The three captures are
 * untyped, and `kind` picks the branch in `invoke` that casts them and acts. Callers choose the
 * kind and must pass captures in the order that branch reads them. The four-argument constructor
 * takes the second and third captures swapped, and the three-argument one takes them as third,
 * first, second with kind 18. Most branches write Compose `MutableState` flags to open or close
 * UI, then hand off to a view model, activity result launcher, clipboard, preferences or coroutine
 * scope.
 */
package app.ui

import storage.PreferenceStore
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import app.billing.db.CommonUtils
import app.billing.ui.ClearPendingPlanLambda
import app.bank.BankItem
import app.di.ServiceLocator
import app.affiliate.UserIdProvider
import app.invite.AffiliateViewModel
import app.invite.InviteViewModel
import app.invite.RuleEditViewModel
import app.lookup.CategoryLabels
import app.model.Business
import app.model.Rule
import app.rules.FilterViewModel
import app.rules.RuleFilterOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.DateUtils
import organization.TimeRange
import presentation.MessagePresentation

// One class serves many click handlers; kind selects which one runs.
class ActionCallback(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val kind: Int
) : () -> Any {
    // Web view retry handler (handled by the default branch).
    constructor(
        thirdCapture: MutableState<*>,
        firstCapture: MutableState<*>,
        secondCapture: MutableState<*>
    ) : this(firstCapture, secondCapture as Any?, thirdCapture as Any?, 18)

    /**
     * Takes the third capture before the second, so a caller writes (first, third, second, kind)
     * and the two `MutableState` arguments are stored in the primary order.
     */
    constructor(
        firstCapture: Any?,
        thirdCapture: MutableState<*>,
        secondCapture: MutableState<*>,
        kind: Int
    ) : this(firstCapture, secondCapture as Any?, thirdCapture as Any?, kind)

    /**
     * Each branch casts the captures to the types its kind expects. If the kind and the captures
     * do not match, the cast throws ClassCastException. Every kind returns Unit.
     */
    override fun invoke(): Any {
        // Kinds 13 and 14 have no branch, so, like 18 and any other unlisted number, they fall to
        // the web view retry in `else`.
        when (kind) {
            0 -> {
                val viewModel = firstCapture as InviteViewModel
                val accountScope = secondCapture as (String) -> Unit
                val state = thirdCapture as MutableState<Boolean>
                // Hides the flag, then clears the affiliate input in the view model and tells the
                // caller's callback the text is now empty.
                state.value = false
                viewModel.updateAffiliateInput("")
                accountScope.invoke("")
                return Unit
            }
            1 -> {
                val viewModel = firstCapture as InviteViewModel
                val bank = secondCapture as BankItem
                val accountScope = thirdCapture as (BankItem) -> Unit
                // The view model learns of the chosen bank before the callback receives the same
                // item.
                viewModel.selectOrganization(bank)
                accountScope.invoke(bank)
                return Unit
            }
            2 -> {
                val localSchedule = firstCapture as SnapshotStateList<TimeRange>
                val onSave = secondCapture as (List<TimeRange>) -> Unit
                val state = thirdCapture as MutableState<String?>
                // Holds the first enabled range that fails; disabled ranges are never checked, so
                // their hours may hold anything.
                var invalid: TimeRange? = null
                for (range in localSchedule) {
                    if (range.enabled) {
                        val s = normalizeHour(range.from)
                        val s1 = normalizeHour(range.to)
                        // A range fails when either hour does not normalize or start is not
                        // strictly before end; if both normalize to 9, then 9 >= 9 fails.
                        if (s == null || s1 == null || s.toInt() >= s1.toInt()) {
                            invalid = range
                            break
                        }
                    }
                }
                val invalid2 = invalid
                if (invalid2 != null) {
                    val categoryNames = CategoryLabels.categoryNames
                    val dayName = invalid2.dayName
                    // Only the first bad day is reported; later bad ranges surface once this one
                    // is corrected, and `onSave` is not called.
                    state.value = "ساعت شروع ${dayName} باید کمتر از ساعت پایان باشد"
                } else {
                    state.value = null
                    // Clears any earlier error before saving; `onSave` receives the same snapshot
                    // list object the screen edits.
                    onSave(localSchedule)
                }
                return Unit
            }
            3 -> {
                val launcher = firstCapture as ActivityResultLauncher<String>
                val state = thirdCapture as MutableState<Boolean>
                val state2 = secondCapture as MutableState<Boolean>
                // Closes the first flag and raises the second, then launches the contacts
                // permission request.
                state.value = false
                state2.value = true
                launcher.launch("android.permission.READ_CONTACTS")
                return Unit
            }
            4 -> {
                val manager = firstCapture as ClipboardManager
                val item = secondCapture as MessagePresentation
                val context = thirdCapture as Context
                // Copies the message's OTP code as plain text labelled `otp` through the platform
                // clipboard; the toast duration 0 is `Toast.LENGTH_SHORT`.
                manager.setPrimaryClip(ClipData.newPlainText("otp", item.otpCode))
                Toast.makeText(context, "کد کپی شد", 0).show()
                return Unit
            }
            5 -> {
                val transactions = firstCapture as List<MessagePresentation>
                val state = thirdCapture as MutableState<Boolean>
                val state2 = secondCapture as MutableState<Set<String>>
                // The flag is flipped first, so its new value decides: true selects every message
                // key and false clears the selection.
                state.value = !state.value
                val set: Set<String>
                if (state.value) {
                    val iterator = transactions.iterator()
                    val list = ArrayList<String>(transactions.size)
                    while (iterator.hasNext()) {
                        // Duplicate keys collapse in the set; an empty list yields an empty set
                        // even while the flag is true.
                        list.add((iterator.next() as MessagePresentation).key)
                    }
                    set = list.toSet()
                } else {
                    set = emptySet<String>()
                }
                state2.value = set
                return Unit
            }
            6 -> {
                val viewModel = firstCapture as AffiliateViewModel
                val phone = secondCapture as String
                val userIdProvider = thirdCapture as UserIdProvider
                viewModel.countUsedInvitation(userIdProvider, phone)
                return Unit
            }
            7 -> {
                val manager = firstCapture as androidx.compose.ui.platform.ClipboardManager
                val code = secondCapture as String
                val context = thirdCapture as Context
                // Same copy as kind 4, but through Compose's clipboard, which takes an
                // `AnnotatedString` and no label.
                manager.setText(AnnotatedString(code))
                Toast.makeText(context, "کد کپی شد", 0).show()
                return Unit
            }
            8 -> {
                val business = firstCapture as Business
                val state = thirdCapture as MutableState<String>
                val state2 = secondCapture as MutableState<Boolean>
                // Fills the text with the picked business's name and closes the picker flag.
                state.value = business.name
                state2.value = false
                return Unit
            }
            9 -> {
                val store = firstCapture as PreferenceStore
                val state = thirdCapture as MutableState<String>
                val state2 = secondCapture as MutableState<Boolean>
                // Reads the typed unit first; `apply` updates the preferences in memory at once
                // and writes to disk in the background, then the dialog flag is cleared.
                val value = state.value
                val sharedPrefs = store.sharedPrefs
                val editor = sharedPrefs.edit() as android.content.SharedPreferences.Editor
                editor.putString(store.currencyUnitKey, value)
                editor.apply()
                state2.value = false
                return Unit
            }
            10 -> {
                val bank = firstCapture as BankItem
                val state = thirdCapture as MutableState<BankItem?>
                val state2 = secondCapture as MutableState<String>
                state.value = bank
                // Only banks without a unique id in their SMS clear the second field; for other
                // banks the earlier text is kept.
                if (!bank.hasUniqueIdInSms) {
                    state2.value = ""
                }
                return Unit
            }
            11 -> {
                val summaryViewModel = secondCapture as FilterViewModel
                val state = thirdCapture as MutableState<Boolean>
                // Manual-sender rules raise the flag instead of changing the filter; every other
                // rule selects the `Account` filter.
                if (CommonUtils.isManualSender(firstCapture as Rule)) {
                    state.value = true
                } else {
                    summaryViewModel.selectFilter(RuleFilterOption.Account)
                }
                return Unit
            }
            12 -> {
                val viewModel = firstCapture as RuleEditViewModel
                val state = thirdCapture as MutableState<String>
                val state2 = secondCapture as MutableState<Boolean>
                // The text is read before the draft changes; with no draft, the draft stays null
                // but `saveDraft` is still called and the flag still closes.
                val value = state.value
                val draft = viewModel.draft
                viewModel.draft =
                    if (draft != null) {
                        // Copies the draft onto the manual sender, its sender value reduced to
                        // normalized digits.
                        draft.copy(
                            organizationId = 2000000000,
                            filterId = "MANUAL_SENDER",
                            filterUniqueValue = DateUtils.normalizeDigits(value),
                        )
                    } else {
                        null
                    }
                viewModel.saveDraft()
                state2.value = false
                return Unit
            }
            // Kinds 13 and 14 were compose-runtime's and Room's internal lambdas (a changelist
            // operation's anchor lookup, DriverWrapper's open); no public API does their work and
            // nothing here builds them, so they are not kept.
            15 -> {
                val launcher = firstCapture as ActivityResultLauncher<Array<String>>
                val permissions = secondCapture as Array<String>
                (thirdCapture as MutableState<Boolean>).value = false
                launcher.launch(permissions)
                return Unit
            }
            16 -> {
                val scope = firstCapture as CoroutineScope
                val serviceLocator = secondCapture as ServiceLocator
                val context = thirdCapture as Context
                // Starts the pending-plan clearing in the given scope and returns at once; its
                // outcome is not awaited here.
                scope.launch(
                    block = ClearPendingPlanLambda(
                        serviceLocator, context
                    )
                )
                return Unit
            }
            17 -> {
                val context = firstCapture as Context
                val pickContactLauncher = secondCapture as ActivityResultLauncher<Void?>
                val contactPermissionLauncher = thirdCapture as ActivityResultLauncher<String>
                // Result 0 is `PackageManager.PERMISSION_GRANTED`. With contacts access the picker
                // opens directly; otherwise only the permission request is launched.
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0) {
                    pickContactLauncher.launch(null)
                } else {
                    contactPermissionLauncher.launch("android.permission.READ_CONTACTS")
                }
                return Unit
            }
            else -> {
                // Built by the three-argument constructor, so the captures hold the error flag,
                // loading flag and web view as read below.
                val hasError = thirdCapture as MutableState<Boolean>
                val isLoading = firstCapture as MutableState<Boolean>
                val webView = secondCapture as MutableState<WebView?>
                hasError.value = false
                isLoading.value = true
                val view = webView.value
                // With no web view yet, only the flags change and nothing reloads.
                view?.reload()
                return Unit
            }
        }
    }
}
