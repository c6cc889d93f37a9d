/*
 * Logs each HTTP exchange passing through this OkHttp interceptor at debug level: method and URL,
 * every request header with sensitive ones masked, then the response code and elapsed time, or an
 * error line if the call throws.
 */
package com.melmenix.resid.android.core.logging

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class NetworkLoggingInterceptor(
    private val logger: AppLogger,
    private val sensitiveHeaders: Set<String> = setOf(
        "Authorization",
        "Cookie",
        "Set-Cookie",
        "X-Api-Key",
    ),
    @Suppress("UNUSED")
    private val maxBodySize: Long = 10_000L,
) : Interceptor {

    companion object {
        private const val TAG = "Network"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Timing starts before header logging, so the reported duration includes it as well as the
        // rest of the chain.
        val startNs = System.nanoTime()

        logger.d(TAG, "--> ${request.method} ${request.url}")

        request.headers.forEach { (name, value) ->
            // Header names are case-insensitive, so match them that way before masking.
            val isSensitive = sensitiveHeaders.any { it.equals(name, ignoreCase = true) }
            val safeValue = if (isSensitive) "***" else value
            logger.d(TAG, "  $name: $safeValue")
        }

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            logger.e(TAG, "<-- FAILED: ${request.url}", e)
            // Rethrown so the caller still sees the failure, and no timing line is logged in this
            // case.
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        logger.d(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms)")

        return response
    }
}
