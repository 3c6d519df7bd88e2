/*
 * Casts a non-null response's data to a List, then throws NullPointerException on every path
 * without returning.
 */
package com.lantaren.ui.viewmodel

import app.model2.ApiResponse

internal class MainVoiceRecommendViewModel2GetAgentList1 protected constructor() : (ApiResponse<*>?) -> Any? {
    override fun invoke(response: ApiResponse<*>?): Any? {
        if (response != null) {
            val list = response.data as List<*>?
        }
        throw NullPointerException()
    }
}
