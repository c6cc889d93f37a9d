/*
 * Declares the Retrofit endpoints for the ressid payments API. There are two request calls that
 * share one URL and body type, a GET that looks up a payment by track id, and a POST verify.
 */
package com.melmenix.resid.android.data.local.remote.payment

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The relative paths resolve against the Retrofit base URL. These suspend functions throw on
 * non-2xx responses instead of returning an error value.
 */
interface PaymentApi {
    // درخواست اشتراک عادی
    @POST("wp-json/ressid/v1/payments/request")
    suspend fun requestPayment(@Body request: PaymentRequest): PaymentResponse
    
    // درخواست بازار
    @POST("wp-json/ressid/v1/payments/request")
    suspend fun requestBazaarPayment(@Body request: PaymentRequest): PaymentResponse
    
    // تایید پرداخت
    @GET("wp-json/ressid/v1/payments/by-track/{trackId}")
    suspend fun verifyPayment(@Path("trackId") trackId: String): PaymentVerifyResponse
    
    // تایید پرداخت بازار
    @POST("wp-json/ressid/v1/payments/verify")
    suspend fun verifyBazaarPayment(@Body request: PaymentVerifyRequest): PaymentVerifyResponse
}
