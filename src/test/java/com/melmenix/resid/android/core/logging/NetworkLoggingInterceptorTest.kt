package com.melmenix.resid.android.core.logging

import com.melmenix.resid.android.data.local.remote.BackendStandIn
import com.melmenix.resid.android.data.local.remote.RecordingLogger
import com.melmenix.resid.android.data.local.remote.user.RessidApiService
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkLoggingInterceptorTest {
    @Test fun callIsLoggedWithSensitiveHeadersMasked() = runBlocking {
        val logger = RecordingLogger()
        val authorization = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "secret").build()) }
        val api = BackendStandIn.retrofit(authorization, NetworkLoggingInterceptor(logger)).create(RessidApiService::class.java)
        assertEquals(404, api.getUser(1).code())
        assertTrue(logger.lines.toString(), "D   Authorization: ***" in logger.lines && "D   Accept: application/json" in logger.lines)
        assertTrue(logger.lines.none { "secret" in it } && logger.lines.last().startsWith("D <-- 404 "))
    }
}
