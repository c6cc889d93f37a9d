package com.melmenix.resid.android.data.service.foreground

import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import android.telephony.SmsManager
import app.billing.db.CommonUtils
import app.config.sync.SyncTrigger
import app.model.Rule
import app.rules3.ScheduleEvaluator
import app.startup2.DragHelper2
import app.startup2.ListLength
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.data.local.remote.BackendStandIn
import java.io.ByteArrayOutputStream
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import launcher.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An incoming SMS as the phone delivers it, through SmsReceiver and SmsProcessingService, with a bank rule active. */
@RunWith(AppRunner::class)
class SmsForwardingTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val db get() = CommonUtils.db
    @Suppress("DEPRECATION")
    private val sms get() = shadowOf(SmsManager.getDefault())

    @Before
    fun bankRule() = runBlocking {
        BackendStandIn.retrofit()
        // After the start-up run (seeding, the rules' activation): the backend's banks and filters, and a gold
        // period, whose advanced settings take a schedule.
        withTimeout(30_000) { DragHelper2.deferred.await(); ListLength.deferred.await() }
        app.container.appConfigSync.value.sync(SyncTrigger.STARTUP)
        app.container.subscriptionManager.updateLimit(3, System.currentTimeMillis() + 86_400_000L)
        db.ruleDao().deleteAll()
        db.logDao().deleteByIds(db.logDao().getLogsWithOrganization().map { it.id })
        sms.clearLastSentTextMessageParams()
    }

    /** Today's slot from hour [from] to [to]. */
    private fun today(from: String, to: String) =
        """[{"dayName":"${ScheduleEvaluator.dayNames[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)]}","from":"$from","to":"$to","enabled":true}]"""

    private fun rule(schedule: String? = null) = runBlocking {
        db.ruleDao().insertRule(Rule(0, "ملی", "علی", "09121234567", 1, "100", "", false, schedule != null, schedule, true, null, true, false))
    }

    /** The SMS_RECEIVED broadcast with one SMS-DELIVER PDU (UCS-2), then the service the receiver starts, to its end. */
    private fun receive(sender: String, body: String) {
        val pdu = ByteArrayOutputStream().apply {
            write(byteArrayOf(0, 4, sender.length.toByte(), 0x81.toByte()))
            (sender + "F").chunked(2).filter { it.length == 2 }.forEach { write((it[1].digitToInt(16) shl 4) or it[0].digitToInt()) }
            write(byteArrayOf(0, 8, 0x52, 0x21, 0x61, 0x21, 0x43, 0x65, 0))
            val text = body.toByteArray(Charsets.UTF_16BE)
            write(text.size)
            write(text)
        }.toByteArray()
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp"))
        shadowOf(Looper.getMainLooper()).idle()
        val start = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(SmsProcessingService::class.java, start).create().startCommand(0, 1).get()
        repeat(100) { if (!shadowOf(service).isStoppedBySelf) Thread.sleep(100) }
    }

    @Test
    fun aMatchingBankSmsIsForwardedToTheRecipientAndLoggedWithItsAmount() = runBlocking {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        rule(today("$hour:00", "${hour + 1}:00"))
        receive("9810001", "واریز: 1,500,000\nمانده: 20,000,000")

        // The balance stays out (the rule doesn't show it); the footer names the bank and the filter.
        val sent = sms.lastSentTextMessageParams
        assertEquals("09121234567", sent.destinationAddress)
        assertEquals("واریز: 1,500,000\nرسید؛ مدیریت هوشمند پیامک.\n1#100", sent.text)
        val log = db.logDao().getLogsWithOrganization().single()
        assertEquals(listOf("1500000", "Deposit", "بانک ملی"), listOf(log.amount, log.status, log.organizationName))
    }

    @Test
    fun aMessageThatDoesNotMatchOrComesOutsideTheScheduleIsNotForwarded() = runBlocking {
        val later = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24
        rule(today("$later", "${later + 1}"))
        receive("9810001", "واریز: 1,500,000")
        db.ruleDao().deleteAll()
        rule()
        receive("9810001", "پیام تبلیغاتی بانک")

        assertEquals(emptyList<Any>(), db.logDao().getLogsWithOrganization())
        assertEquals(null, sms.lastSentTextMessageParams)
    }

    @Test
    fun aCodeSmsIsPassedToTheSignInScreen() {
        receive("9810000", "کد ورود شما به رسید: 4821")
        val otp = shadowOf(app).broadcastIntents.single { it.action == "com.melmenix.resid.android.ACTION_OTP_RECEIVED" }
        assertEquals(listOf("4821", app.packageName), listOf(otp.getStringExtra("otp"), otp.`package`))
    }
}

