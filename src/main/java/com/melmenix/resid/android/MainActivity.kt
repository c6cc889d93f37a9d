package com.melmenix.resid.android

import activity.FlowImpl
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.b0_2
import app.billing.db.ConfigStore
import io.findSavedStateOwner
import io.setEdgeToEdge
import io.setSavedStateOwner
import kotlinx.coroutines.launch
import startup.StartupContent
import ui.ContentLayoutParams

/**
 * Main activity for the application.
 */
class MainActivity : FlowImpl() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setEdgeToEdge(window, false)
        (applicationContext as MyApplication).container.initConfigStore(ConfigStore(7))

        // Handle payment callback
        val intent = intent
        if (intent != null) {
            val data = intent.data
            if (data != null && data.host == "payment" &&
                data.path?.contains("result") == true) {
                val status = data.getQueryParameter("status")
                val trackId = data.getQueryParameter("trackId")
            }
        }

        val container = (application as MyApplication).container

        // Handle deeplink on startup
        container.homeRepository.handleDeeplink(this.intent.data)
        
        // Handle FCM notification intent if app was launched from notification
        b0_2.f(this).launch {
            // launch returns at once, so the rest of onCreate does not wait for notification
            // handling.
            container.handleNotificationIntent(this@MainActivity.intent)
        }

        val content = StartupContent.content
        val layoutParams = ContentLayoutParams.params

        val decorView = window.decorView
        val content2 = decorView.findViewById<ViewGroup>(android.R.id.content)
        val existing = content2.getChildAt(0)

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
        if (b0_2.d(decor) == null) {
            b0_2.i(decor, this)
        }
        if (b0_2.e(decor) == null) {
            b0_2.j(decor, this)
        }
        if (findSavedStateOwner(decor) == null) {
            setSavedStateOwner(decor, this)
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
        }

        val container = (application as MyApplication).container

        // Handle deeplink when app is already running
        container.homeRepository.handleDeeplink(intent.data)
        
        // Handle FCM notification intent
        b0_2.f(this).launch {
            container.handleNotificationIntent(intent)
        }
    }
}
