/*
 * Hosts the add-rule flow. It builds a NavigationCallbacks state holder, a menu config chosen from
 * the organisation kind, an InviteViewModel backed by a repository over the shared database, and
 * several remembered flags. It then hands all of these to the top bar and to AddRuleContent.
 * Loading starts true only when an organization is passed in, and LoadSelectedItem runs in an
 * effect keyed on it. System back goes to NavigationAction, and the top bar shows on every step
 * except StartStep.
 */
package app.ui

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.Casts.unsafeCast
import androidx.activity.compose.BackHandler
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melmenix.resid.android.MyApplication
import app.billing.db.CommonUtils
import app.config.sync.OrganizationRepository
import app.flow.NavigationMenus
import app.flow.StartStep
import app.invite.InviteViewModel
import app.invite.InviteViewModelFactory
import app.invite.RuleFilterViewModel
import app.invite.RuleOverviewViewModel
import app.navigation.NavigationCallbacks
import organization.OrganizationKind

@Composable
fun SubscriptionScreen(
    onDone: () -> Unit,
    ruleFilterViewModel: RuleFilterViewModel?,
    organization: OrganizationKind?,
    subscriptionViewModel: RuleOverviewViewModel,
) {
    // The holder is remembered without keys, so a later change to organization does not rebuild
    // it. Only the LaunchedEffect below restarts.
    val stateHolder = remember { NavigationCallbacks(organization) }
    val viewState = stateHolder.state
    val organizationKind = viewState.organization
    // The menu is recomputed only when the kind in the view state changes. A null kind falls back
    // to defaultMenu.
    val ruleSet = remember(organizationKind) {
        organizationKind?.let { NavigationMenus.menuFor(it) } ?: NavigationMenus.defaultMenu()
    }
    val isLoading = remember { mutableStateOf(organization != null) }

    val filterSteps = subscriptionViewModel.isSubscribedFlow.collectAsState()

    val context = LocalContext.current
    // The cast throws ClassCastException if the application context is not a MyApplication.
    val application = context.applicationContext as MyApplication

    // Retrieve container
    val container = application.container.homeRepository

    val database = CommonUtils.database
    // The repository and factory are remembered so that recompositions reuse them. viewModel()
    // scopes the InviteViewModel to the current ViewModelStoreOwner, so it outlives recomposition.
    val organizationRepository = remember { OrganizationRepository(database.organizationDao()) }
    val organizationMutation = remember { InviteViewModelFactory(organizationRepository) }
    val viewModel: InviteViewModel = viewModel(factory = organizationMutation)

    val showSuccess = remember { mutableStateOf(false) }
    val visible = remember { mutableStateOf(true) }
    val showTopBar = viewState.step != StartStep

    val subscriptionState = viewModel.selectedOrganization.collectAsState()

    // The effect restarts whenever organization changes, cancelling any load that is still
    // running. It receives isLoading, so the load can clear the spinner.
    LaunchedEffect(organization, block = unsafeCast(LoadSelectedItem(
            ruleFilterViewModel,
            viewModel,
            organization,
            stateHolder,
            isLoading,
            null,
        )))

    // The action is remembered per onDone, and BackHandler intercepts system back while this
    // screen is composed.
    val onBackAction = remember(onDone) { NavigationAction(stateHolder, onDone, 0) }
    BackHandler(onBack = onBackAction)

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            FadeVisibilityContent(
                visible = showTopBar,
                model = ruleSet,
                stepHolder = viewState,
                onBack = onDone,
                navigator = stateHolder,
            )()
        }
    ) { innerPadding ->
        AddRuleContent(
            viewState,
            onDone,
            isLoading,
            ruleFilterViewModel,
            viewModel,
            context,
            container,
            stateHolder,
            ruleSet,
            filterSteps,
            subscriptionState,
            visible,
            subscriptionViewModel,
            showSuccess,
        )(innerPadding)
    }
}
