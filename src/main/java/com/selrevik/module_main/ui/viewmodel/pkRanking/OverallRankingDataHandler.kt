/*
 * Passes only the data payload of an overall-ranking reply to the callback, so a null reply and a
 * missing payload both arrive as null.
 */
package com.selrevik.module_main.ui.viewmodel.pkRanking

import app.model2.ApiResponse
import app.model.PkOverallRankingListResponse as PkOverallRanking
import kotlin.jvm.internal.Lambda

internal class OverallRankingDataHandler(private val callback: (PkOverallRanking?) -> Unit) : Lambda<Unit>(1), Function1<ApiResponse<PkOverallRanking?>?, Unit> {
        override fun invoke(response: ApiResponse<PkOverallRanking?>?) {
            callback(response?.data)
        }

}
