/*
 * Turns a failed overall-ranking request into a null result for the callback, dropping the error
 * code and message.
 */
package com.selrevik.module_main.ui.viewmodel.pkRanking

import app.model.PkOverallRankingListResponse as PkOverallRanking
import kotlin.jvm.internal.Lambda

internal class OverallRankingErrorHandler(private val callback: (PkOverallRanking?) -> Unit) : Lambda<Unit>(2), Function2<Int, String, Unit> {
        override fun invoke(errorCode: Int, errorMsg: String) {
            callback(null)
        }

}
