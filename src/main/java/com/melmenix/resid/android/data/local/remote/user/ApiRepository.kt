/*
 * Runs each RessidApiService call on Dispatchers.IO inside safeApiCall, so callers get an
 * ApiResult instead of a thrown exception. Most methods pass that result through unchanged.
 * getUser is the exception: it reduces the returned list to one entry, picked by the latest
 * expiration date read by parseDate.
 */
package com.melmenix.resid.android.data.local.remote.user

import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.common.safeApiCall
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiRepository(
    private val api: RessidApiService
) {

    suspend fun createUser(request: UserRequest): ApiResult<UserResponse> = withContext(Dispatchers.IO) {
        safeApiCall {
            api.createUser(request)
        }
    }

    suspend fun deleteUser(id: Long): ApiResult<Unit> = withContext(Dispatchers.IO) {
        safeApiCall {
            api.deleteUser(id)
        }
    }

    suspend fun getUser(id: Long): ApiResult<UserResponse> = withContext(Dispatchers.IO) {
        // The service returns a list for one id, so a Success can still hold no entries. An empty
        // list is turned into an Error instead of a Success.
        when (val result = safeApiCall { api.getUser(id) }) {
            is ApiResult.Success -> {
                val users = result.data
                if (users.isEmpty()) {
                    ApiResult.Error("Empty user list")
                } else {
                    // The entry with the latest expiration date wins
                    val latest = users.maxByOrNull { parseDate(it.expiration_date) }!!
                    ApiResult.Success(latest)
                }
            }

            is ApiResult.Error -> result // propagate error
        }
    }

    suspend fun getUsers(): ApiResult<List<UserResponse>> = withContext(Dispatchers.IO) {
        safeApiCall {
            api.getUsers()
        }
    }

    suspend fun sendOtp(request: OtpRequest): ApiResult<OtpResponse> = withContext(Dispatchers.IO) {
        safeApiCall {
            api.sendOtp(request)
        }
    }

    /**
     * Converts a yyyy-MM-dd string to epoch milliseconds at midnight UTC, so entries compare by
     * calendar day whatever the device time zone. A null parse result becomes
     * IllegalArgumentException.
     */
    private fun parseDate(date: String): Long {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return formatter.parse(date)?.time ?: throw IllegalArgumentException("Invalid date: $date")
    }

    suspend fun updateUser(id: Long, data: UpdateUserRequest): ApiResult<Unit> = withContext(Dispatchers.IO) {
        safeApiCall {
            api.updateUser(id, data)
        }
    }

    suspend fun updateProfile(userId: Long, request: UpdateProfileRequest): ApiResult<Unit> = withContext(Dispatchers.IO) {
        safeApiCall {
            api.updateProfile(userId, request)
        }
    }
}
