package app.billing.ui

import android.Manifest
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.affiliate.AffiliateContent
import app.billing.db.CommonUtils
import app.config.sync.ConfigSnapshotStore
import app.config.sync.RuleRepository
import app.config.sync.SubscriptionRepository
import app.invite.LogsViewModel
import app.config.sync.ProfileFlowHolder
import app.invite.PaymentViewModel
import app.invite.ProfileSummaryViewModel
import app.invite.RuleEditViewModel
import app.invite.RuleEditViewModelFactory
import app.invite.RuleOverviewViewModel
import app.invite.RuleFilterViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.invite.ViewModelFactory
import app.io.ConfirmDialog
import app.navbar.BottomNavBar
import app.navbar.MainTab
import app.theme.AppTheme
import app.subscription.SubscriptionScreen
import app.ui.ActionCallback
import app.ui.MultiActionLambda2
import app.ui.OpenSettingsAction
import app.ui.settings.DialogStateAction
import app.ui.transaction.SubscriptionScreen as LogsSubscriptionScreen
import app.ui.sheet.SheetContent
import app.viewmodel.BillingViewModel
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.data.local.remote.payment.PaymentApi
import com.melmenix.resid.android.data.local.remote.payment.PaymentRepository
import organization.OrganizationKind

/**
 * The main screen after sign-in: the chosen tab's screen above the bottom bar, the add button in
 * the bar's middle slot, and the add flow's dialogs (the plan's rule limit, the SMS permission and
 * its settings page). The first tab is the rules list when rules exist, else the add flow.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BillingScreen(billingViewModel: BillingViewModel) {
    val context = LocalContext.current
    val activity = LocalActivity.current!!
    val container = (context.applicationContext as MyApplication).container
    val scope = rememberCoroutineScope()
    val db = CommonUtils.db
    val ruleRepository = remember { RuleRepository(db.ruleDao()) }
    val subscriptionRepository = remember { SubscriptionRepository(db.subscriptionDao(), db.userSubscriptionDao(), ruleRepository) }
    val overviewViewModel: RuleOverviewViewModel =
        viewModel(factory = ViewModelFactory(subscriptionRepository, ConfigSnapshotStore(db.configSnapshotDao()), ruleRepository))
    val logsViewModel: LogsViewModel = viewModel { LogsViewModel(db) }
    val ruleEditViewModel: RuleEditViewModel = viewModel(
        factory = RuleEditViewModelFactory(ruleRepository, overviewViewModel.subscriptionManager, container.appLogger, container.analyticsManager)
    )
    val ruleFilterViewModel: RuleFilterViewModel =
        viewModel(factory = viewModelFactory { initializer { RuleFilterViewModel(ruleRepository, container.analyticsManager) } })

    // Receiving the SMS to forward and sending it on.
    val smsPermissions = remember { arrayOf(Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS) }
    val selectedItem = remember { mutableStateOf<MainTab?>(null) }
    val addRuleKind = remember { mutableStateOf<OrganizationKind?>(null) }
    val addRuleKey = remember { mutableIntStateOf(0) }
    val profileStep = remember { mutableIntStateOf(0) }
    val rulesPage = remember { mutableIntStateOf(0) }
    val showLimitDialog = remember { mutableStateOf(false) }
    val showSmsDialog = remember { mutableStateOf(false) }
    val showSettingsDialog = remember { mutableStateOf(false) }
    val showNotificationPermission = remember { mutableStateOf(false) }
    val requestSmsPermission = remember { mutableStateOf(false) }

    val smsPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultHandler(smsPermissions, addRuleKey, selectedItem, context, activity, showSettingsDialog, showSmsDialog)
    )
    // The SMS dialog's confirm raises the flag; the request goes out from here.
    LaunchedEffect(requestSmsPermission.value) {
        if (requestSmsPermission.value) {
            requestSmsPermission.value = false
            smsPermissionLauncher.launch(smsPermissions)
        }
    }
    LaunchedEffect(Unit) {
        InitialStateLoader(ruleRepository, context, scope, addRuleKind, subscriptionRepository, smsPermissions,
            showLimitDialog, addRuleKey, selectedItem, activity, showSettingsDialog, showSmsDialog, showNotificationPermission)(this)
    }
    val menuItemSelected = remember {
        MenuItemSelected(container, scope, addRuleKind, subscriptionRepository, context, smsPermissions, showLimitDialog,
            addRuleKey, selectedItem, activity, showSettingsDialog, showSmsDialog)
    }
    val addButtonClick = remember {
        AddButtonClick(container, scope, addRuleKind, subscriptionRepository, context, smsPermissions, showLimitDialog,
            addRuleKey, selectedItem, activity, showSettingsDialog, showSmsDialog)
    }
    val ruleKindSelected = remember {
        RuleKindSelected(scope, addRuleKind, subscriptionRepository, context, smsPermissions, showLimitDialog, addRuleKey,
            selectedItem, activity, showSettingsDialog, showSmsDialog)
    }
    val freeTrialStartAction = remember { FreeTrialStartAction(container, profileStep, selectedItem, 0) }
    val selectedTab = selectedItem.let { it as MutableState<Any?> }
    // The plans tab's payments: the gateway's, and the error a payment ends with.
    val paymentViewModel: PaymentViewModel = viewModel {
        PaymentViewModel(container.settingsStore(), PaymentRepository(container.retrofit.create(PaymentApi::class.java), container.appLogger))
    }
    val profileSummaryViewModel: ProfileSummaryViewModel = viewModel(factory = app.viewmodel.ViewModelFactory(ProfileFlowHolder(db.profileDao())))
    val payErrorMessage = remember { mutableStateOf("") }
    val showPayError = remember { mutableStateOf(false) }

    AppTheme {
        Scaffold(
            // The add button sits in the bar's middle slot, which BottomNavBar leaves free for it, so it
            // covers no screen's content; it is left out on the wizard it opens.
            bottomBar = {
                selectedItem.value?.let {
                    Box(contentAlignment = Alignment.Center) {
                        BottomNavBar(it, menuItemSelected)
                        if (it != MainTab.Add) {
                            FloatingActionButton(onClick = addButtonClick, containerColor = Color(0xFF5185FF), contentColor = Color.White) {
                                Icon(MainTab.Add.icon, contentDescription = MainTab.Add.label)
                            }
                        }
                    }
                }
            },
        ) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) {
                when (selectedItem.value) {
                    MainTab.Rules -> SheetContent(
                        editViewModel = ruleEditViewModel,
                        onClose = DismissDialogAction(selectedTab, 3),
                        onSelect = ruleKindSelected,
                        overviewViewModel = overviewViewModel,
                        onClear = freeTrialStartAction,
                        page = rulesPage,
                    )
                    // The message log; its plan card's button opens the plans.
                    MainTab.Logs -> LogsSubscriptionScreen(logsViewModel, overviewViewModel, DismissDialogAction(selectedTab, 4), freeTrialStartAction)
                    // The add-rule wizard, new for each addRuleKey.
                    MainTab.Add -> key(addRuleKey.intValue) {
                        app.ui.SubscriptionScreen(DismissDialogAction(selectedTab, 6), ruleFilterViewModel, addRuleKind.value, overviewViewModel)
                    }
                    MainTab.Subscription -> SubscriptionScreen(
                        overviewViewModel, paymentViewModel, billingViewModel, profileSummaryViewModel,
                        MultiActionLambda2(context, payErrorMessage, showPayError, 7),
                        { message -> payErrorMessage.value = message; showPayError.value = true },
                        ActionCallback(scope, container, context, 16),
                    )
                    // The profile tab, opened at profileStep; its plan card goes to the plans tab.
                    MainTab.Profile -> AffiliateContent(profileStep) { selectedItem.value = MainTab.Subscription }
                    null -> {}
                }
            }
        }

        if (showLimitDialog.value) {
            ConfirmDialog(
                title = "سقف فیلترهای پلن",
                description_primary = "به تعداد فیلترهایی که پلن شما اجازه می‌دهد رسیده‌اید. برای ساخت فیلتر جدید، اشتراکتان را ارتقا دهید.",
                onDismiss = DismissDialogAction(showLimitDialog.let { it as MutableState<Any?> }, 0),
                onConfirm = DialogStateAction(showLimitDialog.let { it as MutableState<Any> }, selectedItem.let { it as MutableState<Any> }, 4),
            )
        }
        if (showPayError.value) {
            ConfirmDialog(
                title = "پرداخت",
                description_primary = payErrorMessage.value,
                onDismiss = DismissDialogAction(showPayError.let { it as MutableState<Any?> }, 0),
                onConfirm = DismissDialogAction(showPayError.let { it as MutableState<Any?> }, 0),
            )
        }
        if (showSmsDialog.value) {
            ConfirmDialog(
                title = "دسترسی به پیامک",
                description_primary = "رسید برای دریافت پیامک‌ها و ارسال آن‌ها به گیرنده، به دسترسی پیامک نیاز دارد.",
                onDismiss = DismissDialogAction(showSmsDialog.let { it as MutableState<Any?> }, 1),
                onConfirm = DialogStateAction(showSmsDialog.let { it as MutableState<Any> }, requestSmsPermission.let { it as MutableState<Any> }, 0),
            )
        }
        if (showSettingsDialog.value) {
            ConfirmDialog(
                title = "دسترسی به پیامک",
                description_primary = "دسترسی پیامک داده نشده است. آن را در تنظیمات برنامه فعال کنید.",
                onDismiss = DismissDialogAction(showSettingsDialog.let { it as MutableState<Any?> }, 2),
                onConfirm = OpenSettingsAction(context, showSettingsDialog, 0),
            )
        }
    }
}
