/*
 * Forwards just the data of a reward-config reply to the callback, so an absent reply or payload
 * reaches it as null.
 */
package com.selrevik.module_main.ui.viewmodel.pkRanking

import app.model2.ApiResponse
import com.net.retrofit.bean.PkRewardConfigInfoResponse
import kotlin.jvm.internal.Lambda

internal class RewardConfigDataHandler(private val callback: (PkRewardConfigInfoResponse?) -> Unit) : Lambda<Unit>(1), Function1<ApiResponse<PkRewardConfigInfoResponse?>?, Unit> {
        override fun invoke(response: ApiResponse<PkRewardConfigInfoResponse?>?) {
            callback(response?.data)
        }

}
