package com.lantaren.ui.dialog

import app.net.api.LantaRenApi
import com.net.retrofit.http.RetrofitManager2

/**
 * Hands out the app's API service for the report presenters.
 */
object AppApiClient {
    @JvmStatic
    fun getInstance(): LantaRenApi = RetrofitManager2.getApiService()
}
