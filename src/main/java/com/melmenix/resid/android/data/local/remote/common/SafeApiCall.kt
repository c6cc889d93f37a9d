package com.melmenix.resid.android.data.local.remote.common

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * Runs one Retrofit call and never throws to the caller, except cancellation: a 2xx response with
 * a body is Success; anything else is an Error whose kind tells HTTP, timeout, network and the rest
 * apart.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): ApiResult<T> = try {
    val response = call()
    val body = response.body()
    when {
        !response.isSuccessful -> ApiResult.Error(
            "HTTP ${response.code()} ${response.message()}".trim(),
            ApiFailureKind.HTTP,
            response.code(),
        )
        body == null -> ApiResult.Error("HTTP ${response.code()}: empty body", ApiFailureKind.HTTP, response.code())
        else -> ApiResult.Success(body)
    }
} catch (e: CancellationException) {
    throw e
} catch (e: SocketTimeoutException) {
    ApiResult.Error(e.message ?: "timeout", ApiFailureKind.TIMEOUT)
} catch (e: IOException) {
    ApiResult.Error(e.message ?: "network error", ApiFailureKind.NETWORK)
} catch (e: Exception) {
    ApiResult.Error(e.message ?: e.javaClass.simpleName, ApiFailureKind.UNKNOWN)
}
