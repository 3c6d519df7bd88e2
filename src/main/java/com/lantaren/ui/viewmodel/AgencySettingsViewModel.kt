/*
 * Leaves an agency by submitting a guild application of type LEAVE for the given agent uid,
 * reporting success or failure through a callback.
 */
package com.lantaren.ui.viewmodel

import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.camerautil.ApmUtils.Companion.addDisposable

class AgencySettingsViewModel : BaseViewModel() {

    fun exitAgency(agentUid: String?, exitResult: Function1< Boolean, Unit>) {
        // With a null or empty uid no request is sent and exitResult is never called.
        if (agentUid.isNullOrEmpty()) return
        addDisposable(
            RetrofitManager2.getApiService().submitGuildApplyByType(agentUid, "LEAVE")
                .subscribeRequest(
                    onSuccess = {
                        exitResult(true)
                    },
                    onError = { _, _ ->
                        exitResult(false)
                    },
                    showToast = true
                ),
            disposables
        )
    }
}
