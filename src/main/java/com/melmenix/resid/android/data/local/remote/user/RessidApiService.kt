/*
 * Retrofit interface for the user endpoints under wp-json/ressid/v1: listing, fetching, creating,
 * updating and deleting users, and requesting an OTP. Every call suspends and returns a Response,
 * so callers check isSuccessful before reading the body.
 */
package com.melmenix.resid.android.data.local.remote.user

import androidx.annotation.Keep

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface RessidApiService {
    @GET("wp-json/ressid/v1/users")
    suspend fun getUsers(): Response<List<UserResponse>>

    /**
     * Returns a list even for a single id, so callers take its entries.
     */
    @GET("wp-json/ressid/v1/users/{id}")
    suspend fun getUser(@Path("id") id: Long): Response<List<UserResponse>>

    @POST("wp-json/ressid/v1/users")
    suspend fun createUser(@Body request: UserRequest): Response<UserResponse>

    @PATCH("wp-json/ressid/v1/users/{id}")
    suspend fun updateProfile(@Path("id") id: Long, @Body data: UpdateProfileRequest): Response<Unit>

    /**
     * Posts the affiliate id to apply-affiliate; the Unit body means only the status matters.
     */
    @POST("wp-json/ressid/v1/users/{id}/apply-affiliate")
    suspend fun updateUser(@Path("id") id: Long, @Body data: UpdateUserRequest): Response<Unit>

    @DELETE("wp-json/ressid/v1/users/{id}")
    suspend fun deleteUser(@Path("id") id: Long): Response<Unit>

    @POST("wp-json/ressid/v1/otp")
    suspend fun sendOtp(@Body request: OtpRequest): Response<OtpResponse>

}
