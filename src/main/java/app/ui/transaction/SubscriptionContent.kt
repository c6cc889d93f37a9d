package app.ui.transaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.billing.ui.FreeTrialStartAction
import app.compose.Casts.unsafeCast
import app.invite.LogsViewModel
import app.invite.RuleOverviewViewModel
import presentation.MessagePresentation

/** The message log's body (MessageListScreen) for the tab's messages, with the state SubscriptionScreen holds. */
@Composable
fun SubscriptionContent(
    trialAction: FreeTrialStartAction,
    selectedTab: MutableState<String>,
    subscriptionViewModel: RuleOverviewViewModel,
    onAction: () -> Unit,
    messages: List<MessagePresentation>,
    selectionMode: MutableState<Boolean>,
    allSelected: MutableState<Boolean>,
    selectedIds: MutableState<Set<Long>>,
    logsViewModel: LogsViewModel,
) {
    unsafeCast<@Composable () -> Unit>(
        MessageListScreen(trialAction, selectedTab, subscriptionViewModel, onAction, messages, selectionMode, allSelected, unsafeCast(selectedIds), logsViewModel)
    )()
}
