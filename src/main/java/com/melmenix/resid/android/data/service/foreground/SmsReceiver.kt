package com.melmenix.resid.android.data.service.foreground

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import androidx.core.content.ContextCompat
import app.codes.DigitCodeFinder

/**
 * The manifest's receiver of incoming SMS: joins each sender's parts into one text, passes a code
 * on to the sign-in code screen (ACTION_OTP_RECEIVED with the code as "otp"; only this app hears
 * it) and hands the message to SmsProcessingService.
 */
class SmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        val parts = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
        for ((sender, messages) in parts.filterNotNull().groupBy { it.displayOriginatingAddress.orEmpty() }) {
            val body = messages.joinToString("") { it.displayMessageBody.orEmpty() }
            DigitCodeFinder.findCode(body)?.let { code ->
                context.sendBroadcast(
                    Intent("com.melmenix.resid.android.ACTION_OTP_RECEIVED").putExtra("otp", code).setPackage(context.packageName)
                )
            }
            ContextCompat.startForegroundService(
                context,
                Intent(context, SmsProcessingService::class.java)
                    .putExtra(SmsProcessingService.EXTRA_SENDER, sender)
                    .putExtra(SmsProcessingService.EXTRA_BODY, body),
            )
        }
    }
}
