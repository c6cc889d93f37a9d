package app.auth.otp

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.billing.db.CommonUtils
import app.startup3.LoginViewModel
import app.startup3.StartupCallback
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.data.local.remote.BackendStandIn
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.RessidApiService
import com.melmenix.resid.android.data.local.remote.user.UserRequest
import kotlinx.coroutines.runBlocking
import launcher.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in as the app joins it: LoginScreen hands its end to LoginViewModel through StartupCallback,
 * against the backend stand-in. The code the stand-in made is read where the screen keeps it (its saved
 * draft), which holds whichever stand-in on this machine answers.
 */
@RunWith(AppRunner::class)
class SignInTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    // The screen is shown in a plain activity, which the app's manifest does not declare.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addOrUpdateActivity(ActivityInfo().apply { name = ComponentActivity::class.java.name; packageName = "com.melmenix.resid.android" })
    }).around(compose)

    private val api = ApiRepository(BackendStandIn.retrofit().create(RessidApiService::class.java))
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val viewModel = LoginViewModel(app)
    private val phone = "0912" + (1000000..9999999).random()
    private val saved = SaveableStateRegistry(null) { true }

    // The app's database outlives the test's application (a process-wide instance): each test
    // starts signed out.
    @Before
    fun signedOut() = runBlocking { CommonUtils.db.profileDao().clearProfile() }

    private fun signIn() {
        compose.setContent { CompositionLocalProvider(LocalSaveableStateRegistry provides saved) { LoginScreen(StartupCallback(viewModel, 3)) } }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(phone)
        compose.onNodeWithText("ارسال کد تایید").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("کد ورود")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun code() = saved.performSave().values.flatten().firstNotNullOf { (it as? MutableState<*>)?.value as? Draft }.cellPhoneVerificationToken!!

    // The boxes are laid out last digit first: the first box on the tree holds the code's last digit.
    private fun enter(code: String) = code.forEachIndexed { i, digit ->
        compose.onAllNodes(hasSetTextAction())[3 - i].performTextInput(digit.toString())
    }

    // The end of LoginViewModel's login: loading over, no login asked for (StateContent's main
    // screen). The view model's work is posted to the main looper, which is run here.
    private fun awaitMainScreen() = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.uiStateFlow.value.let { !it.isLoading && !it.requireLogin }
    }

    @Test
    fun aNewNumberIsRefusedAWrongCodeThenRegistersWithTheRightOne() {
        signIn()
        val code = code()
        enter(((code.toInt() + 1) % 10000).toString().padStart(4, '0'))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("کد اشتباه است")).fetchSemanticsNodes().isNotEmpty() }
        val userId = phone.trimStart('0').toLong()
        assertFalse(runBlocking { api.getUser(userId) } is ApiResult.Success)

        enter(code)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("نام خود را وارد کنید")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("سارا محمدی")
        compose.onNodeWithText("ثبت").performClick()
        awaitMainScreen()

        assertEquals("سارا محمدی", (runBlocking { api.getUser(userId) } as ApiResult.Success).data.first_name)
        val profile = runBlocking { CommonUtils.db.profileDao().getProfile() }!!
        assertEquals(userId.toString(), profile.ressidId)
        assertEquals("سارا محمدی", profile.fullName)
        assertEquals(phone, profile.phoneNumber)
        assertEquals(phone, app.container.settingsStore().prefs.getString("user_phone", null))
    }

    // A known number skips the registration; the code comes as the app's SMS handling hands it to
    // the open code screen (this broadcast).
    @Test
    fun aKnownUserIsFoundWithTheCodeFromAnSms() {
        val userId = phone.trimStart('0').toLong()
        runBlocking { api.createUser(UserRequest(userId, "رضا", "کریمی", phone, "", "", "", null, "", "")) }
        signIn()
        app.sendBroadcast(Intent("com.melmenix.resid.android.ACTION_OTP_RECEIVED").putExtra("otp", code()).setPackage(app.packageName))
        awaitMainScreen()

        assertEquals(0, compose.onAllNodes(hasText("نام خود را وارد کنید")).fetchSemanticsNodes().size)
        assertEquals("رضا کریمی", runBlocking { CommonUtils.db.profileDao().getProfile() }!!.fullName)
    }
}
