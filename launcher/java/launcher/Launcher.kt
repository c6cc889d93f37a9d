package launcher

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Telephony
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import kotlin.math.abs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSubscriptionManager
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app as its users would, with Robolectric as the device: the application from the
 * manifest, then its launcher activity. Then it runs the steps of the file that -Dsteps names
 * (README, "Start the app"); screenshots and screen texts go to target/launcher/.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fa-rIR-w360dp-h780dp-xhdpi")
class Launcher {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val out = File("target/launcher").apply { deleteRecursively(); mkdirs() }
    private var shots = 0
    private var serviceStarts = 0
    private lateinit var activity: ActivityController<out Activity>

    @Test
    fun run() {
        // Read as the steps run, so a named pipe can feed them while the app runs.
        val steps = File(System.getProperty("steps")).bufferedReader().lineSequence().map { it.trim() }
        // The phone's window manager gives a window that wraps its content the size it asks for (Robolectric's gives
        // it the whole screen: a dialog then measures at 320 dp and at the screen's 360 dp by turns, and never settles).
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        // The phone's SIM sends SMS.
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(activityClass, launch).setup()
        for (line in steps) {
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            val (command, argument) = (line.split(" ", limit = 2) + "").let { it[0] to it[1].trim() }
            when (command) {
                "wait" -> waitFor(argument.toDouble()) { false }
                "until" -> waitFor(30.0) { argument in texts() }.also { check(it) { "\"$argument\" did not show" } }
                "shot" -> shot(argument)
                "click" -> click(argument)
                "type" -> argument.split("=", limit = 2).map { it.trim() }.let { (label, value) -> field(label).performTextInput(value) }
                "clear" -> field(argument).performTextClearance()
                "switch" -> switchBeside(argument)
                "scroll" -> compose.onAllNodes(hasText(argument) or hasContentDescription(argument)).onFirst().performScrollTo()
                "back" -> back()
                "sms" -> argument.split(" ", limit = 2).let { (sender, body) -> app.sendBroadcast(sms(sender, body.replace("\\n", "\n"))) }
                // As on a phone: the running activity pauses for the new intent and resumes after it.
                "link" -> activity.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(argument)).setPackage(app.packageName)).resume()
                "work" -> runDueWork()
                "contact" -> argument.split("=", limit = 2).map { it.trim() }.let { (name, number) -> PhoneContacts.add(name, number) }
                // With names: turned on in the app's settings page, where the app sends the user.
                "allow" -> if (argument.isEmpty()) allow() else shadowOf(app).grantPermissions(*argument.split(" ").toTypedArray())
                "pick" -> pick(argument)
                // Read when the intro ends (LoginViewModel.checkDeviceSupport).
                "phone" -> argument.split(" ").let { (brand, maker) -> ShadowBuild.setBrand(brand); ShadowBuild.setManufacturer(maker) }
                "token" -> newToken(argument)
                // A tapped push opens the launcher activity (singleTask: the running one) with the push's data and FCM's message id.
                "push" -> Intent(launch).putExtra("google.message_id", "0:${System.currentTimeMillis()}").apply {
                    argument.split(" ").filter { it.isNotEmpty() }.forEach { val (key, value) = it.split("=", limit = 2); putExtra(key, value) }
                    println("  a tapped push opens the app: $extras")
                    activity.pause().newIntent(this).resume()
                }
                else -> error("unknown step: $line")
            }
            compose.waitForIdle()
            startServices()
            tellWhatThePhoneShows()
        }
    }

    private var answeredRequest: Any? = null
    private var toldSms: Any? = null
    private var toldMultipart: Any? = null
    private var toldToasts = 0

    /** What the phone shows over the app and a step answers: its permission dialog, the contacts app. */
    private fun tellWhatThePhoneShows() {
        val shadow = shadowOf(activity.get())
        shadow.lastRequestedPermission?.takeIf { it !== answeredRequest }?.let {
            println("  the phone asks: allow ${it.requestedPermissions.joinToString()}? (allow)")
        }
        // What the app hands to other apps (a share's chooser, the SMS app): nothing here shows it, so it is printed.
        generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action != Intent.ACTION_PICK }
            .map { it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: it }
            .forEach { println("  opens: $it ${it.data ?: ""} ${it.extras ?: ""}") }
        if (shadow.peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_PICK) println("  the contacts app is open (pick NAME)")
        if (ShadowToast.shownToastCount() > toldToasts) {
            toldToasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        // The SIM's SMS manager (ShadowSubscriptionManager's default, set above).
        val sim = android.telephony.SmsManager.getSmsManagerForSubscriptionId(android.telephony.SubscriptionManager.getDefaultSmsSubscriptionId())
        shadowOf(sim).lastSentTextMessageParams?.takeIf { it !== toldSms }?.let {
            toldSms = it
            println("  the phone sends an SMS to ${it.destinationAddress}: ${it.text}")
        }
        // A text longer than one SMS goes in parts (sendMultipartTextMessage), joined again where it arrives.
        shadowOf(sim).lastSentMultipartTextMessageParams?.takeIf { it !== toldMultipart }?.let {
            toldMultipart = it
            println("  the phone sends an SMS to ${it.destinationAddress}: ${it.parts.joinToString("")}")
        }
    }

    /**
     * Clicks what shows [text] (when nothing shows it whole, what holds it: a label with spaces around it), what can be
     * clicked first: a switch labelled like the text beside it is the switch. Out of view in a list, it is scrolled to
     * first, as a person scrolls to reach it.
     */
    private fun click(text: String) {
        val whole = hasText(text) or hasContentDescription(text)
        val shows = if (compose.onAllNodes(whole).fetchSemanticsNodes().isEmpty()) hasText(text, substring = true) else whole
        val clickable = compose.onAllNodes(shows and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
        val node = compose.onAllNodes(if (clickable) shows and hasClickAction() else shows).onFirst()
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** The first field whose text or label holds [label] (any field for ""), the focused one first, where a person's typing goes. */
    private fun field(label: String): SemanticsNodeInteraction {
        val editable = if (label.isEmpty()) hasSetTextAction() else hasSetTextAction() and hasText(label, substring = true)
        val focused = compose.onAllNodes(editable and isFocused()).fetchSemanticsNodes().isNotEmpty()
        return compose.onAllNodes(if (focused) editable and isFocused() else editable).onFirst()
    }

    /**
     * Clicks the switch (or checkbox) in the row of what shows [text]: of the switches nearest to it in the tree, the one at
     * its height. The top window's text first (its nodes come last), skipping texts with no switch in their window.
     */
    private fun switchBeside(text: String) {
        fun SemanticsNode.switches(): List<SemanticsNode> =
            (if (SemanticsProperties.ToggleableState in config) listOf(this) else emptyList()) + children.flatMap { it.switches() }
        val switch = compose.onAllNodes(hasText(text) or hasContentDescription(text), useUnmergedTree = true).fetchSemanticsNodes().asReversed()
            .firstNotNullOfOrNull { label ->
                generateSequence(label) { it.parent }.map { it.switches() }.firstOrNull { it.isNotEmpty() }
                    ?.minBy { abs(it.boundsInRoot.center.y - label.boundsInRoot.center.y) }
            } ?: error("no switch beside \"$text\"")
        compose.onNode(SemanticsMatcher("the switch beside \"$text\"") { it.id == switch.id }, useUnmergedTree = true).performClick()
    }

    /** The phone's back: to the top window that takes keys (a dialog, a sheet, a menu), else to the activity. */
    private fun back() {
        val top = WindowManagerGlobal.getInstance().windowViews.last { (it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        if (top === activity.get().window.decorView) activity.get().onBackPressed()
        else listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    }

    /** FCM's part: a new token for the manifest's messaging service, as onNewToken gets it; then what the app logs of it. */
    private fun newToken(token: String) {
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single().serviceInfo
        // The app's log files (its log viewer's), where it tells how the device registration went.
        fun log() = (app.getExternalFilesDir("logs") ?: File(app.filesDir, "logs")).listFiles()!!.sorted().flatMap { it.readLines() }
        val logged = log().size
        @Suppress("UNCHECKED_CAST")
        (Robolectric.buildService(Class.forName(service.name) as Class<FirebaseMessagingService>).create().get()).onNewToken(token)
        waitFor(10.0) { log().drop(logged).any { "DeviceRegistration:" in it } }
        log().drop(logged).filter { "FCM:" in it || "DeviceRegistration:" in it }.forEach { println("  app log: $it") }
    }

    /** Allows what the app asked for last, as the phone's permission dialog would. */
    private fun allow() {
        val request = shadowOf(activity.get()).lastRequestedPermission?.takeIf { it !== answeredRequest } ?: error("the app asked for no permission")
        answeredRequest = request
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        @Suppress("DEPRECATION")
        activity.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
    }

    /** Picks the contact NAME in the contacts app the app opened. */
    private fun pick(name: String) {
        val pick = shadowOf(activity.get()).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_PICK }
            ?: error("the contacts app is not open")
        shadowOf(activity.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(PhoneContacts.uri(name)))
    }

    /** Starts the services the app asked for, as the phone would (Robolectric only records the requests). */
    private fun startServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, ++serviceStarts)
        }
    }

    /** Lets the app run for up to [seconds] of real time, the screen's clock moving alongside. */
    private fun waitFor(seconds: Double, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            compose.waitForIdle()
            if (done()) return true
            Thread.sleep(100)
            compose.mainClock.advanceTimeBy(100)
        }
        return done()
    }

    /** The texts on screen as they are now, in every window (dialogs too), in tree order. */
    private fun texts(): List<String> {
        val texts = mutableListOf<String>()
        fun visit(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
            node.config.getOrNull(SemanticsProperties.Text)?.let { texts += it.map { t -> t.text } }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::visit)
        }
        fun find(view: View) {
            if (view is ViewRootForTest) visit(view.semanticsOwner.unmergedRootSemanticsNode)
            else if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        WindowManagerGlobal.getInstance().windowViews.forEach(::find)
        return texts.filter { it.isNotBlank() }
    }

    /** Draws every window into one PNG and prints the screen's texts. */
    private fun shot(name: String) {
        val views: List<View> = WindowManagerGlobal.getInstance().windowViews
        val root = activity.get().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        for (view in views) {
            // Robolectric lays out each window at 0,0: a dialog is placed by its gravity, over its dimming.
            val params = view.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val x = if (params.gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) (root.width - view.width) / 2 else 0
            val y = if (params.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL) (root.height - view.height) / 2 else 0
            canvas.save()
            canvas.translate(x.toFloat(), y.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        val file = File(out, "%02d-%s.png".format(java.util.Locale.ROOT, ++shots, name.ifEmpty { "screen" }))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: $file")
        texts().forEach { println("  | $it") }
    }

    /** An incoming SMS as the phone delivers it: SMS-DELIVER PDUs (UCS-2, split in parts of 67). */
    private fun sms(sender: String, body: String): Intent {
        val parts = body.chunked(if (body.length > 70) 67 else 70)
        val now = Calendar.getInstance()
        val stamp = listOf(now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
            now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), 0)
        val digits = sender.filter { it.isDigit() }
        val pdus = parts.mapIndexed { index, part ->
            ByteArrayOutputStream().apply {
                write(0)                                   // no service centre
                write(if (parts.size > 1) 0x44 else 0x04)  // SMS-DELIVER, with a user data header when split
                write(digits.length)
                write(if (sender.startsWith("+")) 0x91 else 0x81)
                (digits + "F").chunked(2).filter { it.length == 2 && it != "F" }.forEach { write((it[1].digitToInt(16) shl 4) or it[0].digitToInt()) }
                write(0)                                   // protocol
                write(0x08)                                // UCS-2
                stamp.forEach { write((it % 10 shl 4) or (it / 10)) }
                val text = part.toByteArray(Charsets.UTF_16BE)
                val header = if (parts.size > 1) byteArrayOf(5, 0, 3, 1, parts.size.toByte(), (index + 1).toByte()) else byteArrayOf()
                write(header.size + text.size)
                write(header)
                write(text)
            }.toByteArray()
        }
        return Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", pdus.toTypedArray<Any>())
            .putExtra("format", "3gpp")
            .setPackage(app.packageName)
    }

    /** Runs once each enqueued job whose time has come, as WorkManager would, and lists them all. */
    private fun runDueWork() {
        val workManager = WorkManager.getInstance(app)
        val infos = workManager.getWorkInfos(androidx.work.WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        for (info in infos) {
            val workerClass = info.tags.firstNotNullOfOrNull { tag -> runCatching { Class.forName(tag) }.getOrNull() } ?: continue
            val due = info.nextScheduleTimeMillis <= System.currentTimeMillis()
            if (!due) { println("  work ${workerClass.simpleName}: not due"); continue }
            @Suppress("UNCHECKED_CAST")
            val worker = TestListenableWorkerBuilder.from(app, workerClass as Class<androidx.work.ListenableWorker>)
                .setRunAttemptCount(info.runAttemptCount).build()
            println("  work ${workerClass.simpleName}: ${worker.startWork().get()}")
        }
    }
}

/** The phone's contacts (the `contact` step adds one): a name with a number, as the contacts provider serves them. */
class PhoneContacts : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): android.database.Cursor {
        val contact = uri.lastPathSegment?.toIntOrNull()?.let { contacts.getOrNull(it - 1) }
        return if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString()) && contact != null)
            MatrixCursor(arrayOf("_id", "display_name")).apply { addRow(arrayOf(uri.lastPathSegment, contact.first)) }
        else MatrixCursor(arrayOf("data1")).apply {
            contacts.getOrNull((args?.firstOrNull()?.toIntOrNull() ?: 0) - 1)?.let { addRow(arrayOf(it.second)) }
        }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        private val contacts = mutableListOf<Pair<String, String>>()

        fun add(name: String, number: String) {
            if (contacts.isEmpty()) Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
            contacts += name to number
        }

        fun uri(name: String): Uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
            (contacts.indexOfFirst { it.first == name }.takeIf { it >= 0 } ?: error("no contact $name")).plus(1).toString())
    }
}
