/*
 * Fetches visitor log pages and the current user's car info from the API and forwards each result
 * to the view. Both subscriptions are added to disposables, and only success handlers are given.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import contract.VisitorView
import io.reactivex.rxkotlin.addTo
import kotlin.reflect.subscribeRequest

class VisitorPresent(visitorView: VisitorView) : BasePresenter<VisitorView>(visitorView) {

    fun loadVisitors(page: Int) {

        RetrofitManager2.getApiService().getVisitorLog(page).subscribeRequest(
            { response ->
                view?.onVisitorListLoaded(response?.data)
            }
        ).addTo(disposables)
    }

    fun loadCarInfo() {
        RetrofitManager2.getApiService().getCarInfo(UserBean.getUserBean()?.getId()).subscribeRequest(
            { response ->
                UserBean.carInfo = response?.data
                view?.onCarInfoLoaded(response?.data)
            }
        ).addTo(disposables)
    }
}
