/*
 * Presenter that fetches the charm ranking countdown and the charm ranking list and hands each
 * result to the view; each subscription joins compositeDisposable so the base presenter can
 * dispose it.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import com.example.module_net.response.RankingListStatisticType
import com.net.retrofit.http.RetrofitManager2
import contract.CharmListView
import kotlin.reflect.subscribeRequest as observeRequest
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

class CharmListPresent(charmListView: CharmListView) : BasePresenter<CharmListView>(charmListView) {

    fun getRankCountDown() {

        RetrofitManager2.getApiService().getCountdown("ALL","CHARM")
            .observeRequest({ t ->
                view?.showRankCountDown(t?.data)
            }
            ).addTo(compositeDisposable)
    }

    /**
     * Loading is shown first and hidden in both callbacks; on failure the view receives null as
     * the list.
     */
    fun getCharmList(type: RankingListStatisticType){
        view?.showLoading(true)
        RetrofitManager2.getApiService().getUserOverallRankingList("CHARM",type.label).subscribeWithClickGuard({ t ->
            view?.showLoading(false)
            view?.showCharmList(t?.data)
        },{ _, _ ->
            view?.showLoading(false)
            view?.showCharmList(null)
        }).addTo(compositeDisposable)
    }
}
