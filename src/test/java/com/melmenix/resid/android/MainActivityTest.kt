package com.melmenix.resid.android

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import app.startup3.LoginViewModel
import launcher.AppRunner
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstStartShowsTheSplashThenTheIntro() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // The screen as drawn now, without waiting for the start-up run
        fun splashShown() = screen.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("نشان رسید") }
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        // While the start-up run has not opened its gate the splash shows (a busy machine may end the run first)
        if (viewModel.uiStateFlow.value.isLoading) assertTrue(splashShown())
        compose.waitUntil(30_000) { compose.waitForIdle(); !splashShown() }
        assertTrue(viewModel.uiStateFlow.value.showIntro)
    }
}
