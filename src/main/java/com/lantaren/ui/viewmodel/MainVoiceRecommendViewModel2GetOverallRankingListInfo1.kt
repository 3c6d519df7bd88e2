package com.lantaren.ui.viewmodel

import model.ApiResponse

internal class MainVoiceRecommendViewModel2GetOverallRankingListInfo1 protected constructor() : (ApiResponse<*>?) -> Any? {
    override fun invoke(response: ApiResponse<*>?): Any? {
        throw NullPointerException()
    }
}
