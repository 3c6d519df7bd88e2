/*
 * Holds one lazily built OkHttp client and a cached Retrofit service for LantaRenApi. The client
 * is created on first use with a disk cache, 30-second timeouts and three interceptors.
 * getApiService builds the service on demand from a stored base URL. resetClient clears the
 * service so the next call rebuilds it, while the same client is kept.
 */
package com.net.retrofit.http

import android.content.Context

import api.ApiService
import app.net.api.LantaRenApi
import app.device.DomainConfig
import domain.DomainConfigHolder
import app.network.intercept.AuthInterceptor
import app.network.intercept.DomainCheckInterceptor
import app.network.intercept.SignInterceptor

import com.blankj.utilcode.util.Utils

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager2 {
    private val okHttpClient: OkHttpClient by lazy {

        val cacheFile = File(Utils.getApp().cacheDir, "HttpCache")
        // 100 * 1024 * 1024 = 104,857,600 bytes of disk cache, kept in the app cache directory
        // under HttpCache.
        val cache = Cache(cacheFile, 100 * 1024 * 1024)

        OkHttpClient.Builder().apply {
            cache(cache)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // Application interceptors run in the order they are added, so SignInterceptor sees
            // each request first, then AuthInterceptor, then DomainCheckInterceptor.
            addInterceptor(SignInterceptor())
            addInterceptor(AuthInterceptor())
            addInterceptor(DomainCheckInterceptor())
        }.build()
    }

    private var apiService: LantaRenApi? = null

    var apiServiceHolder: ApiService? = null

    fun getApiService(): LantaRenApi {
        val service = apiService
        // The base URL is read only here, when the service is built. A changed Base_Url value
        // therefore takes effect only after resetClient. If no value is stored, the URL is built
        // from the first entry of DomainConfigHolder.domains.
        if (service == null) {
            //优先读取本地保存的Base_Url，没有则使用默认域名拼接的地址
            val newService = Retrofit.Builder()
                .baseUrl(
                    DomainConfig.appContext
                        .getSharedPreferences("domain_config", Context.MODE_PRIVATE)
                        .getString(
                            "Base_Url",
                            String.format("https://api.%s/voice/v1/api/", DomainConfigHolder.domains[0])
                        ) ?: String.format(
                            "https://api.%s/voice/v1/api/",
                            DomainConfigHolder.domains[0]
                        )
                )
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(LantaRenApi::class.java)
            // The cached instance is returned on every later call until resetClient sets it back
            // to null.
            apiService = newService
            return newService
        }

        return service
    }

    /** Drops the cached service, so the next getApiService() builds it again. */
    fun resetClient() {
        apiService = null
    }


}
