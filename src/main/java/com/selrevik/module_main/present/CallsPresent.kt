package com.selrevik.module_main.present

import com.example.module_net.http.RetrofitManager
import mvp.BasePresenter
import app.camerautil.ScaleOnLayoutChangeListener as ApmUtils
import views.CallsView

class CallsPresent(callsView: CallsView) : BasePresenter<CallsView>(callsView) {

    fun getCallsList(page: Int) {
        RetrofitManager.loginToken
        // A failed request reaches the view as showCalls(null).
        ApmUtils.addDisposable(
            ApmUtils.subscribeRequest(
                RetrofitManager.api.getCallRecordList(page),
                onNext = {
                    view?.showCalls(it?.data!!)
                },
                onError = { _, _ ->
                    view?.showCalls(null)
                }
            ),
            compositeDisposable
        )
    }
}
