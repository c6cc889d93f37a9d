package com.melmenix.resid.android.data.local.remote.config

import retrofit2.Response
import retrofit2.http.GET

/** Retrofit interface for the versioned app configuration endpoint. */
interface AppConfigApi {

    /**
     * Raw Response lets callers check HTTP status before using the body.
     */
    @GET("wp-json/ressid/v1/app-config")
    suspend fun fetchConfig(): Response<AppConfigResponseDto>
}
