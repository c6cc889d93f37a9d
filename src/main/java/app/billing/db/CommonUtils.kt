package app.billing.db

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLayoutDirection
import app.compose.Casts.unsafeCast
import app.emoji.reader.CollectionUtils
import app.affiliate.InvitesScreen
import app.intro.ServiceCatalog
import app.invite.AffiliateViewModel
import app.model.Rule
import app.ui.settings.IntroScreenContent
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import organization.SenderRules

object CommonUtils {
    // The app's one database, set in MyApplication's onCreate; also read as database.
    lateinit var db: AppDatabaseNew

    val database: AppDatabaseNew get() = db

    fun setDatabase(database: AppDatabaseNew) {
        db = database
    }

    // Rules on the manual sender match by the sender's number instead of an organization.
    fun isManualSender(rule: Rule): Boolean = rule.organizationId == SenderRules.MANUAL_SENDER.id

    /** A message with one answer: confirm, dismiss and back all close it. */
    @Composable
    fun ConfirmDialog(title: String, text: String, onDismissOrBack: () -> Unit) =
        app.io.ConfirmDialog(title, text, onDismissOrBack, onDismissOrBack)

    // The intro pager over ServiceCatalog's pages; its start button (and next on the last page)
    // finishes through onDone.
    @Composable
    fun RenderContent(onDone: () -> Unit) {
        val pages = ServiceCatalog.services
        val pagerState = rememberPagerState { pages.size }
        val content = IntroScreenContent(pagerState, LocalLayoutDirection.current, pages, CollectionUtils.readBooleanState(), rememberCoroutineScope(), onDone)
        unsafeCast<@Composable (() -> Unit) -> Unit>(content)(onDone)
    }

    /**
     * The invited users (the profile tab's step 3): [coinsReceived] invitations on the progress over
     * [coinsSpent] slots, and the users the view model's last count found for [referralCode].
     */
    @Composable
    fun AffiliateScreen(authViewModel: AffiliateViewModel, referralCode: String, coinsReceived: Int, coinsSpent: Int, onBackClick: () -> Unit) {
        val uiState = authViewModel.uiStateFlow.collectAsState()
        val loading = remember(referralCode) { derivedStateOf { uiState.value.loading } }
        val invites = remember(referralCode) { derivedStateOf { uiState.value.invites } }
        InvitesScreen(coinsReceived, coinsSpent, onBackClick, rememberScrollState(), loading, invites)
    }
}
