/*
 * Backs the home game screen: latest activities, recommended games filtered by a selected game
 * type, a floating list of hot games with a selected position, and room assignment for a given
 * mode. Each fetch writes its result into a LiveData field that the UI observes, and each
 * subscription is added to disposables. getGamesRecommendList reads selectedMicType, so the type
 * should be chosen before it is called. getHotGamesInfo resets selectedIndex to 0 whenever a new
 * list arrives.
 */
package com.selrevik.module_main.ui.viewmodel.homeGame

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.HomeGame
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.GameRoomAssignResponse as GameRoom
import app.model.GamesRecommendListResponse as GamesRecommendResponse
import app.model.HomeGameResponse
import app.model.MainActivitiesResponse

class HomeGMViewModel : BaseViewModel() {

    //最新活动
    var activityId = 0
    /**
     * mainActivities receives the results of getMainActivities and is set to null on error.
     * secondaryActivities is not written in this class.
     */
    val mainActivities = MutableLiveData<MainActivitiesResponse?>()
    val secondaryActivities = MutableLiveData<MainActivitiesResponse?>()

    /**
     * 获取最新活动
     */
    fun getMainActivities() {
        // Requests the activity list for the current activityId. Set activityId before calling to
        // change which list is requested.
        disposables.add(RetrofitManager2
            .getApiService()
            .getActivityList(activityId)
            .subscribeRequest(
                onSuccess = {
                    this@HomeGMViewModel.mainActivities.value = it?.data
                },
                onError = { _, msg ->
                    this@HomeGMViewModel.mainActivities.value = null
                },
            ))
    }

    /** 推荐游戏 */
    val gamesRecommend = MutableLiveData<GamesRecommendResponse?>()

    /** 游戏类型枚举 */
    enum class HotGmeMicType(val code: String) {
        BALOOT("BALOOT"),
        UNO_BAISHUN("UNOBAISHUN"), // 优诺牌
        LUDO_BAISHUN("LUDOBAISHUN"), // 路多飞行棋
        DOMINO_BAISHUN("DOMINOBAISHUN"), // 多米诺牌
        CARROM_SUD("CARROMSUD"),
        MONSTERS_SUD("MONSTERSSUD"),
        LUDO_SUD("LUDOSUD"), // 飞行棋
        JACKAROO_SUD("JACKAROOSUD"),
        Moneyopoly_SUD("MONEYOPOLYSUD"),
        EightBall_SUD("EIGHTBALLSUD"),
        ALL("");// 全部

    }

    /**
     * Its code is sent as the type filter by getGamesRecommendList. When nothing is selected, a
     * null code is sent.
     */
    val selectedMicType = MutableLiveData<HotGmeMicType>()

    // 状态变量，表示是否正在加载数据
    val isLoading = MutableLiveData<Boolean>()

    // 分配房间
    val assignedGameRoom = MutableLiveData<GameRoom?>()

    /**
     * 分配房间， 成功则修改 assignedGameRoom
     */
    fun assignGameRoom(micMode:String?, onSpecialError: (() -> Unit)?, onError: (() -> Unit)?) {
        // Follows the same flow as HomeGMMatchViewModel.assignGameRoom, but takes the mode as a
        // parameter and stores the room in assignedGameRoom. Error code 100002 triggers
        // onSpecialError.
        disposables.add(
            RetrofitManager2.getApiService().assignGameRoom(micMode).subscribeRequest(
                onSuccess = {
                    assignedGameRoom.value = it?.data
                },
                onError = { i, _ ->
                    if (i == 100002) {
                        onSpecialError?.invoke()
                    }
                },
                onComplete = {
                    onError?.invoke()
                }
            )
        )
    }


    /**
     * 获取推荐游戏
     */
    fun getGamesRecommendList(page:Int) {
        // Each call replaces gamesRecommend with the data for the given page, so pages are not
        // accumulated here. showLoading is passed as true for every request.
        disposables.add(
            RetrofitManager2
                .getApiService()
                .getRecommendGames(selectedMicType.value?.code, page)
                .subscribeRequest(
                onSuccess ={
                    gamesRecommend.value  = it?.data
                },
                showLoading = true)
        )
    }

    /** 漂浮游戏 */
    val hotGames = MutableLiveData<List<HomeGame>?>()

    /** 漂浮游戏选中位置 */
    val selectedIndex = MutableLiveData<Int>()

    /**
     * 获取hot游戏房间列表
     */
    fun getHotGamesInfo(onComplete: (() -> Unit)?) {
        // The response data is cast to HomeGameResponse and its list is stored. selectedIndex is
        // then reset to 0 so the selection points at the first entry of the new list. The caller's
        // onComplete is passed straight to subscribeRequest.
        disposables.add(RetrofitManager2
            .getApiService()
            .getHotGamesInfo()
            .subscribeRequest(
            onSuccess = {
                val list = (it?.data as HomeGameResponse?)?.list
                hotGames.value = list
                selectedIndex.value = 0
            },
            onComplete = onComplete)
        )
    }

}
