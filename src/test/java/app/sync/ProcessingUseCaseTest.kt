package app.sync

import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.RessidApiService
import com.melmenix.resid.android.data.local.remote.user.UserRequest
import app.seed.DatabaseSeeder
import java.time.LocalDate
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProcessingUseCaseTest {
    private val graph = SyncTestGraph()
    private val ressidId = Random.nextLong(9_000_000_000, 9_999_999_999)

    @After
    fun close() = graph.db.close()

    @Test
    fun existingUserIsSavedWithTheBackendsSubscription() = runBlocking {
        DatabaseSeeder(3).seed(graph.db)
        val api = ApiRepository(graph.retrofit.create(RessidApiService::class.java))
        val expires = LocalDate.now().plusDays(30).toString()
        val created = api.createUser(UserRequest(ressidId, "Sara", "Ahmadi", "0$ressidId", "", "GOLD1", "", "R1", expires, expires))
        assertTrue(created is ApiResult.Success)
        graph.signIn(ressidId.toString())

        val result = graph.userSync.syncUser(showUI = false)

        assertTrue(result is ExistingUserResult)
        val profile = graph.db.profileDao().getProfile()!!
        assertEquals(listOf("Sara Ahmadi", ressidId.toString(), "R1"), listOf(profile.fullName, profile.ressidId, profile.usedAffiliateCode))
        assertEquals(3, graph.db.userSubscriptionDao().activeSubscription.first()?.subscriptionId)
    }

    @Test
    fun unknownUserGetsAFreeLocalProfile() = runBlocking {
        graph.signIn(ressidId.toString())

        val result = graph.userSync.run(force = false)

        assertEquals(UserNotFoundResult, result)
        val profile = graph.db.profileDao().getProfile()!!
        assertEquals(listOf(ressidId.toString(), ressidId.toString(), "FREE"), listOf(profile.fullName, profile.ressidId, profile.usedAffiliateCode))
    }
}
