package com.melmenix.resid.android.data.service.sender

import android.content.Context
import android.telephony.SmsManager
import android.telephony.SubscriptionManager

/** Sends an SMS from the phone's default SMS SIM; a text longer than one UCS-2 part goes in parts. */
class SmsSender(private val context: Context) {
    @Suppress("DEPRECATION")
    fun sendSms(number: String, text: String) {
        val subId = duoSubId(this)
        val smsManager =
            if (subId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) SmsManager.getSmsManagerForSubscriptionId(subId) else SmsManager.getDefault()
        if (text.length > 70) {
            smsManager.sendMultipartTextMessage(number, null, smsManager.divideMessage(text), null, null)
        } else {
            smsManager.sendTextMessage(number, null, text, null, null)
        }
    }

    companion object {
        /** The SIM that sends on a dual-SIM phone: the default SMS subscription, if one is set. */
        @JvmStatic
        fun duoSubId(sender: SmsSender): Int = SubscriptionManager.getDefaultSmsSubscriptionId()
    }
}
