package com.melmenix.resid.android.data.local.remote.common

import android.content.Context
import com.melmenix.resid.android.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The backend client. Its base URL is the `backend_base_url` setting (res/values/settings.xml). */
object NetworkClients {

    /** Sends the request on with the headers that every backend call carries. */
    @JvmStatic
    fun proceedWithHeaders(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())

    /** [interceptors] (e.g. NetworkLoggingInterceptor) run after NetworkClientInterceptor. */
    fun retrofit(context: Context, vararg interceptors: Interceptor): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor(NetworkClientInterceptor())
        interceptors.forEach { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.backend_base_url))
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
