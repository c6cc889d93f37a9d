package app.affiliate

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.billing.db.CommonUtils
import app.compose.withComponentActivity
import app.seed.DatabaseSeeder
import app.sync.SyncTestGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile tab's own sheets: currency, FAQ, and the about sheet's terms. */
@RunWith(RobolectricTestRunner::class)
class ProfileContentTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val rules = withComponentActivity(compose)
    private val graph = SyncTestGraph()

    init {
        runBlocking { DatabaseSeeder(1).seed(graph.db) }
        CommonUtils.setDatabase(graph.db)
    }

    @Before
    fun show() = compose.setContent { ProfileContent({}, {}, {}, {}) }

    @After
    fun close() = graph.db.close()

    private fun tap(text: String) = compose.onNodeWithText(text).tap()

    private fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)

    private fun waitFor(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theChosenCurrencyIsTheOneTheMessageLogReads() {
        tap("نمایش واحد پول")
        compose.onNodeWithContentDescription("تومان").tap()
        assertEquals("تومان", graph.prefs.sharedPrefs.getString(graph.prefs.currencyUnitKey, null))
    }

    @Test
    fun theFaqSheetListsTheStoredQuestions() {
        tap("پشتیبانی")
        tap("سوالات متداول")
        waitFor("چطور پیامها را برای شخص دیگری بفرستم؟")
        tap("چطور پیامها را برای شخص دیگری بفرستم؟")
        waitFor("«رسید» به صورت اتوماتیک")
    }

    @Test
    fun theAboutSheetOpensTheTerms() {
        tap("درباره رسید")
        tap("قوانین و شرایط، سیاست حفظ حریم خصوصی")
        waitFor("شرایط و قوانین استفاده از رسید")
    }
}
