package com.melmenix.resid.android

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.billing.db.ConfigStore
import app.startup.LaunchIntentSuspend
import app.startup.SendIntentSuspend
import kotlinx.coroutines.launch
import startup.StartupContent

/**
 * Main activity for the application.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        WindowCompat.setDecorFitsSystemWindows(window, false)
        (applicationContext as MyApplication).container.initConfigStore(ConfigStore(7))

        // Handle payment callback
        val intent = intent
        if (intent != null) {
            val data = intent.data
            if (data != null && data.host == "payment" &&
                data.path?.contains("result") == true) {
                val status = data.getQueryParameter("status")
                val trackId = data.getQueryParameter("trackId")
                handPaymentResult(status, trackId)
            }
        }

        val container = (application as MyApplication).container

        // Handle deeplink on startup
        container.homeRepository.handleDeeplink(this.intent.data)
        
        // Handle FCM notification intent if app was launched from notification
        lifecycleScope.launch {
            // launch returns at once, so the rest of onCreate does not wait for notification
            // handling.
            container.handleNotificationIntent(this@MainActivity.intent)
        }
        // Attribution: the launch link (or none) is the first touch
        lifecycleScope.launch { LaunchIntentSuspend(container, this@MainActivity).run() }

        val content = StartupContent.content
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val decorView = window.decorView
        val content2 = decorView.findViewById<ViewGroup>(android.R.id.content)
        val existing = content2?.getChildAt(0)

        // When a ComposeView is already present it is reused and onCreate returns early, so the
        // owner checks and setContentView below run only for a new view.
        val composeView = existing as? ComposeView
        if (composeView != null) {
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            return
        }

        val composeView2 = ComposeView(this)
        composeView2.setParentCompositionContext(null)
        composeView2.setContent(content)

        // Set the view tree owners on the decor view where they are missing
        val decor = window.decorView
        // Each owner is attached only when its lookup returns null, so owners already on the decor
        // view are kept.
        if (decor.findViewTreeLifecycleOwner() == null) {
            decor.setViewTreeLifecycleOwner(this)
        }
        if (decor.findViewTreeViewModelStoreOwner() == null) {
            decor.setViewTreeViewModelStoreOwner(this)
        }
        if (decor.findViewTreeSavedStateRegistryOwner() == null) {
            decor.setViewTreeSavedStateRegistryOwner(this)
        }

        // Added last, once the decor view carries its owners.
        setContentView(composeView2, layoutParams)
    }

    /**
     * Uses the passed intent for payment, deeplink and notification handling; the activity's own
     * intent is not replaced here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        
        val data = intent.data
        if (data != null && data.host == "payment" && data.path?.contains("result") == true) {
            val status = data.getQueryParameter("status")
            val trackId = data.getQueryParameter("trackId")
            handPaymentResult(status, trackId)
        }

        val container = (application as MyApplication).container

        // Handle deeplink when app is already running
        container.homeRepository.handleDeeplink(intent.data)
        
        // Handle FCM notification intent
        lifecycleScope.launch {
            container.handleNotificationIntent(intent)
        }
        // Attribution: a link opened while running is the last touch
        lifecycleScope.launch { SendIntentSuspend(container, intent).run() }
    }

    /**
     * The payment page's return link: its track id is stored where the payment screen's
     * verification reads it when it resumes (PreferenceStore.lastPaymentId).
     */
    private fun handPaymentResult(status: String?, trackId: String?) {
        val container = (application as MyApplication).container
        container.appLogger.i("Payment", "Payment return: status=$status trackId=$trackId")
        if (!trackId.isNullOrEmpty()) container.settingsStore().trackId = trackId
    }
}
