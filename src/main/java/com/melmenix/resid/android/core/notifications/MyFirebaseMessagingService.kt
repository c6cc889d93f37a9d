/*
 * Handles a refreshed messaging token by logging the refresh and passing the token to the device
 * repository on the IO dispatcher; onNewToken returns without waiting for that registration to
 * finish.
 */
package com.melmenix.resid.android.core.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.melmenix.resid.android.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val container = (applicationContext as com.melmenix.resid.android.MyApplication).container
        container.appLogger.i("FCM", "Token refreshed, syncing device")
        CoroutineScope(Dispatchers.IO).launch {
            container.deviceRepository.registerOrUpdate(token)
        }
    }
}
