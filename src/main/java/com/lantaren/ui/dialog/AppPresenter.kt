package com.lantaren.ui.dialog

import androidx.lifecycle.Lifecycle
import app.model2.ApiResponse
import app.net.api.LantaRenApi
import kotlin.reflect.AppHelpers

/**
 * Sends a user report. The chosen category goes out as the reason; the request is not tied to
 * [lifecycle], because the reporting dialog closes before the answer comes.
 */
class AppPresenter {
    fun reportUser(
        client: LantaRenApi,
        lifecycle: Lifecycle,
        userId: String,
        category: String,
        description: String,
        resultCallback: (ApiResponse<Any>?) -> Unit
    ) {
        AppHelpers.subscribeRequest(client.submitReport(userId, category), resultCallback)
    }
}
