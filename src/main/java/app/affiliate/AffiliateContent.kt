package app.affiliate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.db.CommonUtils
import app.config.sync.AffiliateRepository
import app.config.sync.ProfileFlowHolder
import app.di.ServiceFactory
import app.invite.AffiliateViewModel
import app.invite.ProfileSummaryViewModel
import app.viewmodel.ViewModelFactory
import com.melmenix.resid.android.MyApplication

/**
 * The main screen's profile tab: InviteContent's steps (profile, account form, invitations,
 * invited users, web page) at [stepState], for the stored profile's own invite code and phone.
 * [onEvent] is the plan card's action.
 */
@Composable
fun AffiliateContent(stepState: MutableIntState, onEvent: () -> Unit) {
    val container = (LocalContext.current.applicationContext as MyApplication).container
    val db = CommonUtils.db
    val profileSummaryViewModel: ProfileSummaryViewModel = viewModel(factory = ViewModelFactory(ProfileFlowHolder(db.profileDao())))
    val profile by profileSummaryViewModel.summaryState.collectAsState()
    val affiliateViewModel: AffiliateViewModel =
        viewModel(factory = ViewModelFactory(AffiliateRepository(container.apiRepository, db.profileDao()), 3))
    val userIdProvider = remember { UserIdProvider(container.paymentCache) }
    val onAction = remember { ServiceFactory(container, 23) }
    val webUrlState = remember { mutableStateOf("") }
    val idState = remember { mutableStateOf("") }
    val receivedState = remember { mutableIntStateOf(0) }
    val totalState = remember { mutableIntStateOf(0) }
    InviteContent(
        onEvent, onAction, profile?.affiliateId.orEmpty(), profile?.phoneNumber.orEmpty(), affiliateViewModel, userIdProvider,
        stepState, webUrlState, idState, receivedState, totalState,
    )()
}
