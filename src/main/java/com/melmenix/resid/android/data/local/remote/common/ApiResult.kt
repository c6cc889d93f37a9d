package com.melmenix.resid.android.data.local.remote.common

/** The outcome of a backend call: the parsed body, or why it failed. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    /** An HTTP error keeps its status code in [message] (e.g. "HTTP 404 Not Found") and in [code]. */
    data class Error(
        val message: String,
        val kind: ApiFailureKind = ApiFailureKind.UNKNOWN,
        val code: Int? = null,
    ) : ApiResult<Nothing>()
}
