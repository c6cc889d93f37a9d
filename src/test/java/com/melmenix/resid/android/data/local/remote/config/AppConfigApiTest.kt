package com.melmenix.resid.android.data.local.remote.config

import com.melmenix.resid.android.data.local.remote.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigApiTest {
    @Test fun servedConfigPassesValidation() = runBlocking {
        val response = BackendStandIn.retrofit().create(AppConfigApi::class.java).fetchConfig()
        val config = response.body()!!.toValidatedConfig().getOrThrow()
        assertTrue(config.organizations.isNotEmpty() && config.messageFilters.isNotEmpty())
    }
}
