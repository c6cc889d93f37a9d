package com.melmenix.resid.android.data.local.remote.device

import app.device.UpsertDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The device registry (one row per device, with its FCM token). The code names no path for it;
 * `devices` is the one the backend stand-in (stubs/server) serves.
 */
interface DeviceApi {
    @POST("wp-json/ressid/v1/devices")
    suspend fun upsertDevice(@Body request: UpsertDeviceRequest): Response<Unit>
}
