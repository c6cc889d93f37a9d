/*
 * Retrofit interface that reads and writes the user-roles resource for one ressidId, using GET and
 * PUT on the same path with raw bodies.
 */
package com.melmenix.resid.android.data.local.remote.raltavo

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface RaltaVoApi {
    /**
     * Returns the raw Response, so callers check the status and parse the body themselves.
     */
    @GET("wp-json/ressid/v1/user-roles/{ressidId}")
    suspend fun download(
        @Path("ressidId") ressidId: String
    ): Response<ResponseBody>

    /**
     * Sends the given RequestBody unchanged.
     */
    @PUT("wp-json/ressid/v1/user-roles/{ressidId}")
    suspend fun upload(
        @Path("ressidId") ressidId: String,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
