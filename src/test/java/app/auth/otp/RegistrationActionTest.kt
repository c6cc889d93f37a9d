package app.auth.otp

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.viewModelScope
import app.affiliate.AccountScreen
import app.billing.db.CommonUtils
import app.config.sync.ProfileFlowHolder
import app.invite.ProfileViewModel
import app.model.Business
import app.model.Profile
import app.sync.SyncTestGraph
import com.melmenix.resid.android.data.local.remote.BackendStandIn
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.RessidApiService
import com.melmenix.resid.android.data.local.remote.user.UserRequest
import kotlin.random.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import launcher.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account form's save (AccountScreen's button) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegistrationActionTest {
    private val graph = SyncTestGraph()
    private val api = ApiRepository(graph.retrofit.create(RessidApiService::class.java))
    private val me = Random.nextLong(9_000_000_000, 9_999_999_999)

    @After
    fun close() = graph.db.close()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
    }

    @Test
    fun anEditedNameIsSavedAtTheBackendAndInTheProfile() {
        runBlocking {
            api.createUser(UserRequest(me, "Sara", "Ahmadi", "0$me", "", "FREE", "", null, "2026-01-01", "2026-01-01"))
            graph.signIn("$me")
        }
        val viewModel = ProfileViewModel(ProfileFlowHolder(graph.db.profileDao()), api, graph.logger)
        val jobs = listOf(Business(1, "حسابدار و مدیر مالی"), Business(2, "پزشک"))
        runBlocking { graph.db.businessDao().insertAll(jobs) }
        // The form collects the profile as it shows it.
        viewModel.viewModelScope.launch { viewModel.profileState.collect {} }
        waitUntil { viewModel.profileState.value != null }

        // The job as the form's dropdown shows and keeps it: its name.
        RegistrationAction(viewModel, mutableStateOf("Reza"), mutableStateOf("Karimi"), mutableStateOf("reza@example.com"),
            mutableStateOf(jobs), mutableStateOf("پزشک"))()
        waitUntil { viewModel.uiState.value.isSaved }

        val user = runBlocking { (api.getUser(me) as ApiResult.Success).data }
        assertEquals(listOf("Reza", "Karimi"), listOf(user.first_name, user.last_name))
        val profile = runBlocking { graph.db.profileDao().getProfile()!! }
        assertEquals(listOf("Reza Karimi", "reza@example.com", "0$me", 2), listOf(profile.fullName, profile.email, profile.phoneNumber, profile.businessId))
    }
}

/** The account form as the profile tab opens it, over the app's own services, against the backend stand-in. */
@RunWith(AppRunner::class)
class AccountScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val api = ApiRepository(BackendStandIn.retrofit().create(RessidApiService::class.java))
    private val me = Random.nextLong(9_000_000_000, 9_999_999_999)

    @Test
    fun aTypedLastNameIsSaved() {
        runBlocking {
            api.createUser(UserRequest(me, "Sara", "Ahmadi", "0$me", "", "FREE", "", null, "2026-01-01", "2026-01-01"))
            CommonUtils.db.profileDao().insertProfile(Profile(0, "0$me", "Sara Ahmadi", null, "", "$me", null, null))
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { AccountScreen {} }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ahmadi")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Ahmadi") and hasSetTextAction()).performTextReplacement("Karimi")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // The save's work is posted to the main looper, which is run here.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            (runBlocking { api.getUser(me) } as ApiResult.Success).data.last_name == "Karimi"
        }
        assertEquals("Sara", (runBlocking { api.getUser(me) } as ApiResult.Success).data.first_name)
    }
}
