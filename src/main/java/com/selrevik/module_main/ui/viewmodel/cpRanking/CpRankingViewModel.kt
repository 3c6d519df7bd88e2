/*
 * Loads CP ranking data from the API into LiveData fields that the UI observes. The period in
 * selectedRank supplies the code sent by getMyCpRank and getCpRank, so it should be set before
 * either call; if it is unset, a null code is sent. getCpRank sets cpRankInfo for every type, and
 * for type 0 it also sets topCpList to the first three items; on error it clears both to null.
 * getCountDownTime is independent and sends fixed arguments.
 */
package com.selrevik.module_main.ui.viewmodel.cpRanking

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.DisposableViewModel
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest
import app.model.RankCountDownResponse as CountDownTime
import app.model.CpRankResponse
import app.model.MyCpRankResponse
import app.model.RankItem

class CpRankingViewModel : DisposableViewModel() {


    /**
     * Chosen ranking period. Its code is read when getMyCpRank or getCpRank is called, so changing
     * it only affects later requests.
     */
    val selectedRank = MutableLiveData<MyCpRank>()

    /** 我的CP排行数据 */
    val myCpRankInfo = MutableLiveData<MyCpRankResponse?>()

    /** CP排行数据 */
    val cpRankInfo = MutableLiveData<CpRankResponse?>()

    /** 前三的CP排行数据*/
    val topCpList = MutableLiveData<List<RankItem>?>()

    /** 排行倒计时  */
    val countDownTime = MutableLiveData<CountDownTime?>()
    /**
     * 获取CP排行倒计时
     */
    fun getCountDownTime() {
        // Requests the countdown with fixed literal arguments. The response's data replaces
        // countDownTime, which becomes null when the response carries no data.
        disposables.add(
            RetrofitManager2.getApiService().getCountdown(
                "CP",
                "DAYA",
            ).subscribeRequest(
                onSuccess = {
                    this@CpRankingViewModel.countDownTime.value = it?.data
                }
            )
        )
    }
    /**
     * 获取我的CP排行数据
     */
    fun getMyCpRank() {
        disposables.add(
            RetrofitManager2.getApiService().getMyCpRank(selectedRank.value?.code).subscribeRequest(
                onSuccess = {
                    this@CpRankingViewModel.myCpRankInfo.value = it?.data
                }
            )
        )
    }

    /**
     * 获取cp排行数据
     */
    fun getCpRank(type:Int) {
        disposables.add(
            RetrofitManager2.getApiService().getCpRank(type,selectedRank.value?.code).subscribeRequest(
                onSuccess = {
                    val rsp = it?.data
                    val list =  rsp?.rankItemList

                    if (type == 0){
                        // take(3) returns fewer items when the list is shorter, so a 2-item list
                        // gives 2 entries. A null list leaves topCpList null.
                        this@CpRankingViewModel.topCpList.value  =  list?.take(3)
                        this@CpRankingViewModel.cpRankInfo.value  = rsp
                    } else {
                        this@CpRankingViewModel.cpRankInfo.value  = rsp
                    }
                }, onError = { _, _ ->
                    this@CpRankingViewModel.cpRankInfo.value  = null
                    this@CpRankingViewModel.topCpList.value  = null
                }
            )
        )
    }


    /** 排名周期枚举*/
    enum class MyCpRank(val code: String) {
        DAY("DAY"),         // 日榜
        OVERALL("OVERALL")  // 总榜
    }
}
