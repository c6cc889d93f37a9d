package app.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import app.viewmodel.BillingViewModel
import app.di.ServiceLocator
import app.domain.AdTraceAnalyticsSink
import app.domain.AnalyticsEvent
import app.navigation.NavigationCallbacks
import app.model.Profile
import organization.OrganizationKind.AdleIranKind
import organization.OrganizationKind.AppointmentKind
import organization.OrganizationKind.BankKind
import organization.OrganizationKind.BillKind
import organization.OrganizationKind.ChatScreen
import organization.OrganizationKind.DashboardRole
import organization.OrganizationKind.DoctorNextKind
import organization.OrganizationKind.GovernmentKind
import organization.OrganizationKind.HomeScreen
import organization.OrganizationKind.JarimeKhodroKind
import organization.OrganizationKind.KadamatDarmaniKind
import organization.OrganizationKind.ManualSenderKind
import organization.OrganizationKind.MobileOperatorKind
import organization.OrganizationKind
import organization.OrganizationKind.ProfileScreen
import organization.OrganizationKind.SejamKind
import organization.OrganizationKind.ShahrzadCityKind
import tormeren.CacheRegistry
import tormeren.OrganizationKindConfig
import app.ui.sheet.ComposeSingletonsD
import app.invite.InviteViewModel
import app.invite.LoadAffiliateCallback
import app.invite.PaymentViewModel
import app.invite.RequestPaymentCoroutine
import app.invite.RuleFilterViewModel
import app.invite.RuleEditViewModel
import app.model.Rule
import app.compose.Casts.unsafeCast
import com.melmenix.resid.android.data.local.remote.subscription.SubscriptionPlan
import com.melmenix.resid.android.data.service.sender.SmsSender
import kotlinx.coroutines.launch

// One class serving several callbacks; [variant] selects which one runs.
class ScreenActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts input and the four slots to the types its caller supplied, so a variant
     * paired with the wrong slots throws ClassCastException. Every branch except 6 returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        when (this.variant) {
            0 -> {
                val kind = input as OrganizationKind
                val adtraceManager = this.first as AdTraceAnalyticsSink
                val vm = this.third as InviteViewModel
                val callbacks = this.fourth as NavigationCallbacks
                val ruleFilterViewModel = this.second as RuleFilterViewModel
                // With no else branch, every kind must appear here. Kinds mapped to null are not
                // tracked but still go through the reset and selection below.
                val event = when (kind) {
                    BankKind -> AnalyticsEvent.FilterBank
                    BillKind -> AnalyticsEvent.FilterBill
                    MobileOperatorKind -> AnalyticsEvent.FilterCharge
                    ShahrzadCityKind -> AnalyticsEvent.FilterShahrzadCity
                    DoctorNextKind -> AnalyticsEvent.FilterDrNext
                    AppointmentKind -> AnalyticsEvent.FilterNobatIr
                    AdleIranKind -> AnalyticsEvent.FilterAdlIran
                    ManualSenderKind -> AnalyticsEvent.FilterManual
                    HomeScreen -> AnalyticsEvent.FilterMoadian
                    KadamatDarmaniKind -> AnalyticsEvent.FilterKhadamatDarmani
                    JarimeKhodroKind -> AnalyticsEvent.FilterVehicleFine
                    ProfileScreen -> AnalyticsEvent.FilterTaminEjtemaei
                    SejamKind, GovernmentKind, DashboardRole, ChatScreen -> null
                }
                if (event != null) adtraceManager.trackSafely(event)
                // Filter state is reset and refresh re-enabled before the new kind is applied, on
                // both selection paths.
                ruleFilterViewModel.reset()
                vm.refreshEnabled()
                // A kind missing from CacheRegistry gets a config built with false, so its outcome
                // depends on that default.
                val config = CacheRegistry.configs[kind] ?: OrganizationKindConfig(kind, false)
                if (config.autoResolveOrganization) {
                    // Here selection is deferred: LoadAffiliateCallback runs in vm's scope and is
                    // handed this KindSelectLambda to complete it.
                    val selectLambda = KindSelectLambda(kind, ruleFilterViewModel, callbacks, 1)
                    vm.viewModelScope.launch(block = LoadAffiliateCallback(vm, kind, selectLambda))
                } else {
                    callbacks.navigateTo(kind)
                }
                return Unit
            }
            1 -> {
                val count = input as Long
                val context = this.first as Context
                val showSuccessDialog = this.third as MutableState<Boolean>
                val sendSMS = this.fourth as MutableState<Boolean>
                // A count of zero or less does nothing. The test SMS is sent only when the dialog
                // is shown and sendSMS is also on, to the recipient's number.
                if (count > 0L) {
                    showSuccessDialog.value = true
                    if (sendSMS.value) {
                        SmsSender(context).sendSms(
                            (this.second as RuleFilterViewModel).ruleDescription.value, "پیام تست رسید :)")
                    }
                }
                return Unit
            }
            2 -> {
                val lazy = input as LazyListScope
                val roles = this.first as List<Any?>
                val callbacks = this.second as ScreenActionLambda
                val expandedRoleId = this.third as MutableState<Any?>
                val expandedRoleIdState = this.fourth as MutableState<Any?>
                val keyOf = ScheduleLambda(4)
                // Each key comes from ScheduleLambda(4) applied to the role. Lazy list keys must
                // be unique, so two roles with the same key throw at layout.
                lazy.items(
                    roles.size,
                    key = { index -> keyOf(roles[index]) }) { index ->
                    unsafeCast<@Composable LazyItemScope.(Int) -> Unit>(LazyItemContent(roles as List<RoleData>, callbacks,
                        expandedRoleId as MutableState<Int?>, expandedRoleIdState as MutableState<Int?>))(this, index)
                }
                return Unit
            }
            3 -> {
                val lazy = input as LazyListScope
                val rules = this.first as State<List<Any?>>
                val viewModel = this.second as RuleEditViewModel
                val onEdit = this.third as () -> Unit
                val showDeleteConfirmSheet = this.fourth as MutableState<Boolean>
                // An empty list renders one placeholder item instead of rows.
                if (rules.value.isEmpty()) {
                    lazy.item(null, null, unsafeCast(ComposeSingletonsD.composableLambda0))
                } else {
                    // Reads rules.value once so the count and the rows come from the same list.
                    val items = rules.value as List<Rule>
                    lazy.items(items.size, itemContent = unsafeCast(LazyItemContent(items, viewModel, onEdit, showDeleteConfirmSheet)))
                }
                return Unit
            }
            4 -> {
                val plan = input as SubscriptionPlan
                val showError = this.first as (String) -> Unit
                val paymentViewModel = this.second as PaymentViewModel
                val profile = this.third as State<Profile?>
                val showPaymentOverlay = this.fourth as MutableState<Boolean>
                // A missing profile or phone becomes an empty string, so isBlank covers null,
                // empty and whitespace alike.
                val phone = (profile.value?.phoneNumber ?: "")
                if (phone.isBlank()) {
                    showError("اطلاعات کاربر کامل نیست")
                } else {
                    val resId = (profile.value?.ressidId)
                    if (resId == null || resId.isBlank()) {
                        showError("شناسه کاربر موجود نیست")
                    } else {
                        // The overlay is shown and the plan id saved as the active purchase before
                        // the payment request is launched.
                        showPaymentOverlay.value = true
                        paymentViewModel.prefs.saveActivePurchase(plan.id)
                        paymentViewModel.viewModelScope.launch { RequestPaymentCoroutine(paymentViewModel, resId, phone, plan).run() }
                    }
                }
                return Unit
            }
            5 -> {
                val plan = input as SubscriptionPlan
                val billingViewModel = this.second as BillingViewModel
                val isConnected = this.third as State<Boolean>
                val profile = this.fourth as State<Profile?>
                val activity = this.first as ComponentActivity?
                if (activity != null && isConnected.value) {
                    billingViewModel.launchPurchase(
                        activity.activityResultRegistry,
                        plan.productID, profile.value?.ressidId)
                }
                return Unit
            }
            6 -> {
                val anchors = this.first as Function1<Any?, Any?>
                val position = this.second as Function0<Any?>
                val velocity = this.third as Function0<Any?>
                val interaction = this.fourth as Function1<Any?, Any?>
                // The only branch that returns a value instead of Unit.
                @OptIn(ExperimentalFoundationApi::class)
                return AnchoredDraggableState(input, anchors as (Float) -> Float, position as () -> Float,
                    velocity() as AnimationSpec<Float>, exponentialDecay(), interaction as (Any?) -> Boolean)
            }
            else -> {
                val isGranted = input as Boolean
                val appContainer = this.first as ServiceLocator
                val activity = this.second as ComponentActivity
                val showNotificationSettingsDialog = this.third as MutableState<Boolean>
                val showNotificationDialog = this.fourth as MutableState<Boolean>
                if (isGranted) {
                    appContainer.getAnalyticsManager().trackEvent("Permission", "Notification permission granted")
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                    showNotificationDialog.value = true
                } else {
                    showNotificationSettingsDialog.value = true
                }
                return Unit
            }
        }
    }
}
