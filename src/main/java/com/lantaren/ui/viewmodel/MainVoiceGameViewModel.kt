/*
 * Fetches page pageNo of recommended rooms of type GAME and publishes the response data to
 * gameList, passing the subscription and the inherited disposables to ApmUtils.addTo.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.DisposableViewModel
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest
import app.model.MainLantaRenRecommendListBeanV2 as MainLantaRenRecommendList
import app.camerautil.ApmUtils

class MainVoiceGameViewModel : DisposableViewModel() {
    val gameList = MutableLiveData<MainLantaRenRecommendList?>()
    fun getGameList(pageNo: Int) {
        ApmUtils
            .addTo(
                RetrofitManager2.getApiService().getRecommendRoomsV2(
                    pageNo,
                    null,
                    "GAME"
                )
                    .subscribeRequest(
                        {
                            // A response without data sets gameList to null; no error handler is
                            // given here.
                            gameList.value=it?.data
                        }
                    ), disposables
            )
    }
}
