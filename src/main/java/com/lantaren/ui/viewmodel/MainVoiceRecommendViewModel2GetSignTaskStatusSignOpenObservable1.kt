/*
 * Reads whether the check-in activity is open from a BootIndexInfoResponse payload. The result is
 * true only when data is present and checkinActivityStatus equals true.
 */
package com.lantaren.ui.viewmodel

import app.model.BootIndexInfoResponse
import app.model2.ApiResponse as BaseResponse

internal class MainVoiceRecommendViewModel2GetSignTaskStatusSignOpenObservable1 constructor() : (BaseResponse<*>) -> Boolean {
    override fun invoke(response: BaseResponse<*>): Boolean {
        // Null data returns false without the status being read. Data of any other type makes this
        // cast throw.
        val info = response.data as BootIndexInfoResponse?
        return if (info != null) info.checkinActivityStatus == true else false
    }

    companion object {
        @JvmField
        val INSTANCE = MainVoiceRecommendViewModel2GetSignTaskStatusSignOpenObservable1()
    }
}
