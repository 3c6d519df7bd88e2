/*
 * Loads the wealth ranking list and its countdown for the bound view. getRichList hides the
 * loading indicator on both outcomes. On error it passes null to showRichList, so the view
 * receives a result either way. getRankCountDown shows no loading indicator.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import com.example.module_net.response.RankingListStatisticType
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import contract.RankListView as RichListView

class RichListPresent(richListView: RichListView) : BasePresenter<RichListView>(richListView) {

    fun getRichList(type: RankingListStatisticType) {
        view?.showLoading(true)
        // Only the board name is fixed; the statistic period comes from the type's label.
        RetrofitManager2.getApiService().getUserOverallRankingList(
            "WEALTH",
            type.label
        )
            .subscribeWithClickGuard(
                onNext = { response ->
                    view?.showLoading(false)
                    view?.showRichList(response?.data)
                },
                onError = { _, _ ->
                    view?.showLoading(false)
                    view?.showRichList(null)
                }
            )
            .addTo(disposables)
    }

    fun getRankCountDown() {
        // No onError callback is passed, so only a successful response reaches showRankCountDown.
        RetrofitManager2.getApiService().getCountdown(
            "ALL",
            "WEALTH"
        )
            .subscribeRequest(
                onSuccess = { response ->
                    view?.showRankCountDown(response?.data)
                }
            )
            .addTo(disposables)
    }

}
