package com.melmenix.resid.android.data.service.foreground

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.billing.db.CommonUtils
import app.config.sync.ConfigSnapshotStore
import app.config.sync.DaoHolder
import app.model.ReceivedMessage
import app.rules3.RuleEngine
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.R
import com.melmenix.resid.android.core.analytics.ResidEvent
import com.melmenix.resid.android.data.service.sender.SmsSender
import forwarding.ForwardedMessageMetadata
import forwarding.ForwardedMessagePatterns
import kotlinx.coroutines.launch
import organization.SenderRules
import organization.SenderRules.normalizeSenderDigits
import java.util.Calendar

/**
 * Works on one incoming SMS that SmsReceiver hands over, in the foreground. A message that another
 * user of the app forwarded (its footer names the organization and filter) is kept as a received
 * message. Any other message goes through RuleEngine with the active rules that follow its sender;
 * each forward, while the plan's daily limit allows, is sent by SMS with that footer and logged.
 */
class SmsProcessingService : Service() {
    private val container by lazy { (application as MyApplication).container }
    private val repository by lazy { DaoHolder(container.appDatabase.messageFilterDao()) }
    private val manager by lazy { container.subscriptionManager }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationCompat.Builder(this, "general")
            .setSmallIcon(R.drawable.logo_ressid)
            .setContentTitle("رسید")
            .setContentText("بررسی پیامک دریافتی")
            .build()
        ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        val sender = intent?.getStringExtra(EXTRA_SENDER)
        val body = intent?.getStringExtra(EXTRA_BODY)
        if (sender == null || body == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        container.applicationScope.launch {
            try {
                process(sender, body)
            } catch (e: Exception) {
                container.appLogger.e(TAG, "SMS from $sender not processed", e)
                container.analyticsManager.track(ResidEvent.SmsProcessingFailed)
            } finally {
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    private suspend fun process(sender: String, body: String) {
        val db = container.appDatabase
        val analytics = container.analyticsManager
        analytics.track(ResidEvent.SmsReceived)

        val forwarded = ForwardedMessagePatterns.PATTERN.find(body)?.let { footer ->
            footer.groupValues[1].toIntOrNull()?.let { ForwardedMessageMetadata(it, footer.groupValues[2], body.substring(0, footer.range.first)) }
        }
        if (forwarded != null) {
            db.receivedMessageDao().insert(
                ReceivedMessage(
                    smsSender = sender,
                    smsContent = forwarded.originalContent,
                    receivedAt = System.currentTimeMillis(),
                    encodedOrganizationId = forwarded.organizationId,
                    encodedFilterID = forwarded.filterId,
                )
            )
            return
        }

        val senderDigits = sender.normalizeSenderDigits()
        val organizationSenders = db.organizationDao().getAll().associate { org -> org.id to org.senderNumber.map { it.normalizeSenderDigits() } }
        val rules = db.ruleDao().getActiveRules().filter { rule ->
            if (CommonUtils.isManualSender(rule)) SenderRules.matchesRuleSender(rule, sender)
            else senderDigits.isNotEmpty() && senderDigits in organizationSenders[rule.organizationId].orEmpty()
        }
        val logs = RuleEngine(repository, this).evaluateRules(body, rules)

        var sent = 0
        for (log in logs) {
            val dayStart = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            if (!manager.isWithinFreeLimit(db.logDao().countBetween(dayStart, dayStart + DAY_MS))) {
                // The day's limit event is what the plan status card reads.
                val dailyLimit = ConfigSnapshotStore(db.configSnapshotDao())
                if (!dailyLimit.exists(dayStart, dayStart + DAY_MS)) dailyLimit.recordLimitReached(dayStart)
                analytics.track(ResidEvent.SmsForwardingLimitReached)
                break
            }
            SmsSender(this).sendSms(
                log.smsTarget,
                "${log.smsContent}\n${ForwardedMessagePatterns.FORWARD_HEADER_TAIL}\n${log.organizationId}#${log.filterID}",
            )
            db.logDao().insert(log)
            sent++
        }
        analytics.track(ResidEvent.SmsProcessed(logs.size, sent))
    }

    companion object {
        const val EXTRA_SENDER = "sender"
        const val EXTRA_BODY = "body"
        private const val TAG = "SmsProcessingService"
        private const val DAY_MS = 86_400_000L
    }
}
