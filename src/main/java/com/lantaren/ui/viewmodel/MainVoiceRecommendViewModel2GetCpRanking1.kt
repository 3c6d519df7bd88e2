/*
 * Casts a non-null response's data to FirstCpRankResponse, imported as CpRankingListResponse, then
 * throws NullPointerException on every path without returning anything.
 */
package com.lantaren.ui.viewmodel

import app.model2.ApiResponse
import app.model.FirstCpRankResponse as CpRankingListResponse

internal class MainVoiceRecommendViewModel2GetCpRanking1 protected constructor() : (ApiResponse<*>?) -> Any? {
    override fun invoke(response: ApiResponse<*>?): Any? {
        if (response != null) {
            val ranking = response.data as CpRankingListResponse?
        }
        throw NullPointerException()
    }
}
