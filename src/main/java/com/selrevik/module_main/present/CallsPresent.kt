/*
 * Requests one page of call records through RetrofitManager.api and hands the result to
 * CallsView.onCallsLoaded.
 */
package com.selrevik.module_main.present

import com.example.module_net.http.RetrofitManager
import mvp.BasePresenter
import app.camerautil.ApmUtils
import contract.CallsView

class CallsPresent(callsView: CallsView) : BasePresenter<CallsView>(callsView) {

    /**
     * Each call starts a new request and adds it to compositeDisposable. Nothing here cancels an
     * earlier page's request.
     */
    fun loadCallsList(page: Int) {
        RetrofitManager.loginToken
        // A failed request reaches the view as onCallsLoaded(null).
        ApmUtils.addDisposable(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager.api.getCallRecordList(page),
                onNext = {
                    view?.onCallsLoaded(it?.data!!)
                },
                onError = { _, _ ->
                    view?.onCallsLoaded(null)
                }
            ),
            compositeDisposable
        )
    }
}
