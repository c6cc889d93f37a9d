package app.auth.otp

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import app.billing.db.CommonUtils
import app.startup3.LoginViewModel
import app.startup3.StartupCallback
import com.melmenix.resid.android.MainActivity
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Sign-in from the app's start, as a person goes through it: MainActivity, the intro, the number and
 * the code, against the backend stand-in. Drawn as on a phone, so what is typed goes through the focused
 * box's input session. The code the stand-in made is read where the code screen keeps it (its draft, in
 * the state the activity saves when the person leaves for the SMS app). One start a class: a second
 * MainActivity start in one class stays on the splash under this host.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val api = ApiRepository(BackendStandIn.retrofit().create(RessidApiService::class.java))
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val phone = "0912" + (1000000..9999999).random()

    private fun shows(text: String) = hasText(text) or hasContentDescription(text)

    private fun click(text: String) = compose.onAllNodes(shows(text)).onFirst().performClick()

    // Waits as a person does, the screen's clock moving alongside.
    private fun until(text: String) {
        val end = System.currentTimeMillis() + 30_000
        while (compose.onAllNodes(shows(text)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "\"$text\" did not show" }
            Thread.sleep(100)
            compose.mainClock.advanceTimeBy(100)
        }
    }

    // The person leaves for the SMS app and comes back.
    private fun code(activity: ActivityController<MainActivity>): String {
        val saved = Bundle().also { activity.pause().stop().saveInstanceState(it).restart().start().resume().windowFocusChanged(true) }
        fun draft(value: Any?): Draft? = when (value) {
            is Draft -> value
            is Bundle -> value.keySet().firstNotNullOfOrNull { @Suppress("DEPRECATION") draft(value.get(it)) }
            is MutableState<*> -> draft(value.value)
            is List<*> -> value.firstNotNullOfOrNull(::draft)
            else -> null
        }
        return draft(saved)!!.cellPhoneVerificationToken!!
    }

    // A digit a step into the box that has the focus, as a person types.
    private fun enter(code: String) = code.forEach { compose.onNode(hasSetTextAction() and isFocused()).performTextInput(it.toString()) }

    @Test
    fun aNewNumberIsRefusedAWrongCodeThenRegistersWithTheRightOneTypedAfterIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        until("بعدی")
        repeat(6) { click("بعدی") }
        click("شروع")
        until("شماره موبایل")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(phone)
        click("ارسال کد تایید")
        until("کد ورود")
        val code = code(activity)
        // A wrong code whose last digit is the right one's: the last box shows that digit again.
        enter(((code.toInt() + 10) % 10000).toString().padStart(4, '0'))
        until("کد اشتباه است")
        val userId = phone.trimStart('0').toLong()
        assertFalse(runBlocking { api.getUser(userId) } is ApiResult.Success)

        // Back to the first box (laid out last digit first: the last box on the tree), then the right code.
        compose.onAllNodes(hasSetTextAction())[3].performClick()
        enter(code)
        until("نام خود را وارد کنید")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("سارا محمدی")
        click("ثبت")
        // The end of LoginViewModel's login: loading over, no login asked for (StateContent's main screen).
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ViewModelProvider(activity.get())[LoginViewModel::class.java].uiStateFlow.value.let { !it.isLoading && !it.requireLogin }
        }

        assertEquals("سارا محمدی", (runBlocking { api.getUser(userId) } as ApiResult.Success).data.first_name)
        val profile = runBlocking { CommonUtils.db.profileDao().getProfile() }!!
        assertEquals(userId.toString(), profile.ressidId)
        assertEquals("سارا محمدی", profile.fullName)
        assertEquals(phone, profile.phoneNumber)
        assertEquals(phone, app.container.settingsStore().prefs.getString("user_phone", null))
    }
}

/**
 * Sign-in of a known number as the app joins it: LoginScreen hands its end to LoginViewModel through
 * StartupCallback, against the backend stand-in. The code the stand-in made is read where the screen
 * keeps it (its saved draft), which holds whichever stand-in on this machine answers.
 */
@RunWith(AppRunner::class)
class SignInBySmsTest {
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

    // A known number skips the registration; the code comes as the app's SMS handling hands it to
    // the open code screen (this broadcast).
    @Test
    fun aKnownUserIsFoundWithTheCodeFromAnSms() {
        val userId = phone.trimStart('0').toLong()
        runBlocking { api.createUser(UserRequest(userId, "رضا", "کریمی", phone, "", "", "", null, "", "")) }
        compose.setContent { CompositionLocalProvider(LocalSaveableStateRegistry provides saved) { LoginScreen(StartupCallback(viewModel, 3)) } }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(phone)
        compose.onNodeWithText("ارسال کد تایید").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("کد ورود")).fetchSemanticsNodes().isNotEmpty() }
        val code = saved.performSave().values.flatten().firstNotNullOf { (it as? MutableState<*>)?.value as? Draft }.cellPhoneVerificationToken!!
        app.sendBroadcast(Intent("com.melmenix.resid.android.ACTION_OTP_RECEIVED").putExtra("otp", code).setPackage(app.packageName))
        // The end of LoginViewModel's login; its work is posted to the main looper, which is run here.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.uiStateFlow.value.let { !it.isLoading && !it.requireLogin }
        }

        assertEquals(0, compose.onAllNodes(hasText("نام خود را وارد کنید")).fetchSemanticsNodes().size)
        assertEquals("رضا کریمی", runBlocking { CommonUtils.db.profileDao().getProfile() }!!.fullName)
    }
}
