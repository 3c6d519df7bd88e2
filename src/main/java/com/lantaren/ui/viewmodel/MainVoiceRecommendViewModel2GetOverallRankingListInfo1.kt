/*
 * Ignores the response, whether null or not, and always throws NullPointerException from invoke.
 */
package com.lantaren.ui.viewmodel

import app.model2.ApiResponse

internal class MainVoiceRecommendViewModel2GetOverallRankingListInfo1 protected constructor() : (ApiResponse<*>?) -> Any? {
    override fun invoke(response: ApiResponse<*>?): Any? {
        throw NullPointerException()
    }
}
