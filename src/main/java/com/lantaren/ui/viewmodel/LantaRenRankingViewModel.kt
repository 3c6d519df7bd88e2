/*
 * Loads a room's wealth ranking list and the ranking countdown from the server into LiveData for
 * observers. The list request reads roomId and statisticType at call time, so both should be set
 * before calling.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.LantaRenRankingUserResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model2.ApiResponse
import app.model.RankCountDownResponse as RankCountDown
import app.camerautil.ApmUtils

class LantaRenRankingViewModel : BaseViewModel() {
  val rankCountDown: MutableLiveData<RankCountDown> = MutableLiveData()

  val rankingList: MutableLiveData<MutableList<LantaRenRankingUserResponse>> = MutableLiveData()
  var statisticType: RankingStatisticType = RankingStatisticType.DAY
  var roomId: String? = null

  enum class RankingStatisticType(val label: String) {
    DAY("DAY"),
    WEEK("WEEK"),
    /**
     * TOTAL sends the label MONTH to the server, not its own name.
     */
    TOTAL("MONTH");
  }

  fun getLantaRenRanking() {
    ApmUtils.addDisposable(RetrofitManager2.getApiService().getLantaRenRankingList(
      roomId ?: "", statisticType.label
      , "WEALTH"
    ).subscribeRequest(
      onSuccess = { response: ApiResponse<MutableList<LantaRenRankingUserResponse>>? ->
        rankingList.value = response?.data
      },
      onError = { _: Int, _: String ->
        rankingList.value = null
      },
      showLoading = true
    ), disposables)
  }

  /**
   * Has no error handler, so a failed request leaves the last countdown value in place.
   */
  fun getRankCountDown() {
    ApmUtils.addDisposable(
      RetrofitManager2.getApiService().getCountdown("ROOM", "WEALTH").subscribeRequest(onSuccess = { response: ApiResponse<RankCountDown>? ->
        rankCountDown.value = response?.data
      }),
      disposables
    )
  }
}
