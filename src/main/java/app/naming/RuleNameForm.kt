package app.naming

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.invite.RuleFilterViewModel
import app.ui.FilterDetailScreen
import organization.OrganizationKind

/**
 * The summary step: FilterDetailScreen over its own dialog states. [testSms] is the test-SMS check
 * that the create button follows, and "FilterDitail" (the create button) goes to [onSave].
 */
@Composable
fun RuleNameForm(
    editor: RuleFilterViewModel,
    iconRes: Int,
    kind: OrganizationKind?,
    testSms: Boolean,
    onTestSmsChange: (Boolean) -> Unit,
    onRuleNameChanged: (String) -> Unit,
    ruleTitle: String,
    onClose: () -> Unit,
    onSave: () -> Unit,
) {
    BackHandler(onBack = onClose)
    val iconState = remember { mutableStateOf(testSms) }
    iconState.value = testSms
    val showDialog = remember { mutableStateOf(false) }
    val showEditDialog = remember { mutableStateOf(false) }
    FilterDetailScreen(
        viewModel = editor,
        // The edit dialog keeps the typed name itself; its "Clear_form" asks for nothing more here.
        navigateTo = {},
        onClick = { if (it == "FilterDitail") onSave() },
        scrollState = rememberScrollState(),
        iconState = iconState,
        onCheckedChange = onTestSmsChange,
        checked = testSms,
        showDialog = showDialog,
        ruleKind = kind,
        ruleName = ruleTitle,
        statusCode = iconRes,
        showEditDialog = showEditDialog
    )
}
