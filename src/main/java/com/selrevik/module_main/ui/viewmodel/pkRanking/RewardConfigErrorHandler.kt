/*
 * Maps any reward-config request failure to a null result, discarding the error code and message.
 */
package com.selrevik.module_main.ui.viewmodel.pkRanking

import com.net.retrofit.bean.PkRewardConfigInfoResponse
import kotlin.jvm.internal.Lambda

internal class RewardConfigErrorHandler(private val callback: (PkRewardConfigInfoResponse?) -> Unit) : Lambda<Unit>(2), Function2<Int, String, Unit> {
        override fun invoke(errorCode: Int, errorMsg: String) {
            callback(null)
        }

}
