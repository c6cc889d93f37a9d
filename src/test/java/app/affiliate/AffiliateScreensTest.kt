package app.affiliate

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.billing.db.CommonUtils
import app.compose.withComponentActivity
import app.config.sync.AffiliateRepository
import app.invite.AffiliateViewModel
import app.sync.SyncTestGraph
import app.util.DateUtils
import com.melmenix.resid.android.data.local.remote.BackendStandIn
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.RessidApiService
import com.melmenix.resid.android.data.local.remote.user.UpdateUserRequest
import com.melmenix.resid.android.data.local.remote.user.UserRequest
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The invitations screen against the backend stand-in, for a signed-in user and a friend. */
@RunWith(RobolectricTestRunner::class)
class AffiliateScreensTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val rules = withComponentActivity(compose)
    private val graph = SyncTestGraph()
    private val requests = mutableListOf<String>()
    private val api = ApiRepository(BackendStandIn.retrofit(Interceptor { requests += it.request().url.encodedPath; it.proceed(it.request()) })
        .create(RessidApiService::class.java))
    private val me = Random.nextLong(9_000_000_000, 9_999_999_998)
    private val friend = me + 1
    private val myCode = "R%X".format(me)
    private val viewModel = AffiliateViewModel(AffiliateRepository(api, graph.db.profileDao()))

    init {
        runBlocking {
            for (id in listOf(me, friend)) api.createUser(UserRequest(id, "Sara", "Ahmadi", "0$id", "", "FREE", "", null, "2026-01-01", "2026-01-01"))
            graph.signIn("$me")
        }
        CommonUtils.setDatabase(graph.db)
    }

    @After
    fun close() = graph.db.close()

    private fun show(onShowUsers: (String, Int, Int) -> Unit = { _, _, _ -> }) = compose.setContent {
        AffiliateScreen(myCode, "0$me", viewModel, UserIdProvider(graph.paymentCache), {}, onShowUsers)
    }

    private fun waitFor(text: String) = compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)

    private fun usedCode(id: Long) = runBlocking { (api.getUser(id) as ApiResult.Success).data.used_affiliate_id }

    @Test
    fun showsHowManyAppliedTheOwnCodeAndWho() {
        runBlocking { api.updateUser(friend, UpdateUserRequest(myCode)) }
        var users by mutableStateOf(false)
        compose.setContent {
            if (users) CommonUtils.AffiliateScreen(viewModel, myCode, 1, 10) {}
            else AffiliateScreen(myCode, "0$me", viewModel, UserIdProvider(graph.paymentCache), {}) { _, _, _ -> users = true }
        }
        waitFor("${DateUtils.formatNumber("1")} نفر هدیه تو را دریافت کردند")
        compose.onNodeWithText("دعوت\u200cها").tap()
        compose.onNodeWithText(DateUtils.localizeDigits("0$friend")).assertExists()
    }

    @Test
    fun aFriendsCodeReachesTheBackendAndAnEmptyOneIsNotSent() {
        show()
        compose.onNodeWithText("کد دعوت را وارد کنید").tap()
        compose.onNodeWithText("تایید").tap()

        compose.onNodeWithText("کد دعوت را وارد کنید").tap()
        compose.onNode(hasSetTextAction()).performTextInput("R%X".format(friend))
        compose.onNodeWithText("تایید").tap()
        waitFor("کد دعوت شما با موفقیت ثبت شد")
        assertEquals(listOf("/wp-json/ressid/v1/users/$me/apply-affiliate"), requests.filter { it.endsWith("apply-affiliate") })
        assertEquals("R%X".format(friend), usedCode(me))
        assertEquals("R%X".format(friend), runBlocking { graph.paymentCache.currentProfile()!!.usedAffiliateCode })
    }

    @Test
    fun tappingTheOwnCodeCopiesIt() {
        show()
        compose.onNodeWithText(myCode).tap()
        val clipboard = compose.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(myCode, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("کپی شد", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anSmsInviteOpensTheSmsAppWithTheCode() {
        show()
        compose.onNodeWithText("ثبت کد").tap()
        compose.onNode(hasSetTextAction()).performTextInput("09121112233")
        compose.onNodeWithText("ارسال دعوت\u200cنامه").tap()
        val intent = shadowOf(compose.activity.application as Application).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SENDTO, "smsto:09121112233", "کد معرف: $myCode"),
            listOf(intent.action, intent.dataString, intent.getStringExtra("sms_body")))
    }
}
