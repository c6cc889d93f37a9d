package app.emoji.reader

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.db.CommonUtils
import app.config.sync.OrganizationRepository
import app.invite.InviteViewModel
import app.invite.InviteViewModelFactory
import app.invite.RuleEditViewModel
import app.io.AffiliateDialog
import app.model.Organization
import app.ui.sheet.FilterScreen
import app.ui.sheet.NameEditCallback
import com.melmenix.resid.android.R
import organization.OrganizationKindParser
import organization.SenderRules

/**
 * The rules tab's second page: the detail of the rule the list's edit selected (the view model's
 * draft), where its name and its summary rows are edited. Back returns to the list (onEvent).
 */
@Composable
fun TitleBar(onEvent: () -> Unit, ruleEditViewModel: RuleEditViewModel) {
    BackHandler(onBack = onEvent)
    val rule = ruleEditViewModel.draft ?: return
    val context = LocalContext.current
    val organization by produceState<Organization?>(null, rule.organizationId) {
        value = if (CommonUtils.isManualSender(rule)) SenderRules.MANUAL_SENDER
        else CommonUtils.db.organizationDao().getAll().find { it.id == rule.organizationId }
    }
    val inviteViewModel: InviteViewModel =
        viewModel(factory = InviteViewModelFactory(OrganizationRepository(CommonUtils.db.organizationDao())))
    // Schedule, amount limit and hidden balance are advanced settings, open on plans that have them.
    val advancedAllowed = produceState(false) { value = ruleEditViewModel.subscriptionManager.isSystemActive() }
    val expanded = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }
    // The manual sender's number and name, as its edit dialog starts them.
    val expandedSchedule = remember(rule.id) { mutableStateOf(rule.filterUniqueValue) }
    val expandedLimit = remember(rule.id) { mutableStateOf(rule.ruleName) }
    val org = organization ?: return
    val logo = org.iconName?.takeIf { it.isNotBlank() }
        ?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }
        ?.takeIf { it != 0 } ?: R.drawable.ic_question
    FilterScreen(
        rememberScrollState(), rule, OrganizationKindParser.parseKind(org.kind), org.name, logo,
        expanded, advancedAllowed, showSheet, inviteViewModel, ruleEditViewModel, expandedSchedule, expandedLimit,
    )
    // FilterScreen's edit icon beside the name opens this; confirm saves the new name.
    if (expanded.value) {
        AffiliateDialog(
            text = "ویرایش نام فیلتر",
            description = "",
            confirmText = "تایید",
            dismissText = "انصراف",
            initialTextValue = rule.ruleName,
            onDismiss = { expanded.value = false },
            onConfirm = NameEditCallback(ruleEditViewModel, expanded, 1),
        )
    }
}
