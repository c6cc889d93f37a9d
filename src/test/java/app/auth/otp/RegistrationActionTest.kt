package app.auth.otp

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.config.sync.ProfileFlowHolder
import app.invite.ProfileViewModel
import app.model.Business
import app.sync.SyncTestGraph
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.RessidApiService
import com.melmenix.resid.android.data.local.remote.user.UserRequest
import kotlin.random.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
