/*
 * Drives game matching for the game held in selectedGame, whose micMode is sent both to room
 * assignment and to the match request. assignGameRoom stores the assigned room in gameRoom and
 * reports error code 100002 through onSpecialError. startMatch stores the match confirmation in
 * startMatchResult. Set selectedGame before calling either method, or a null mode is sent.
 */
package com.selrevik.module_main.ui.viewmodel.homeGame

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.HomeGame
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.ConfirmResponse
import app.model.GameRoomAssignResponse as GameRoom

class HomeGMMatchViewModel : BaseViewModel() {

    /** 选中的游戏 */
    val selectedGame = MutableLiveData<HomeGame>()


    enum class MatchState(val code: String) {
        ING("ING"),        // 开始
        ERROR("ERROR")     // 出错
    }

    val matchState = MutableLiveData<MatchState>()

    val startMatchResult = MutableLiveData<ConfirmResponse?>()

    /** 分配房间 */
    val gameRoom = MutableLiveData<GameRoom?>()

    fun assignGameRoom(onSpecialError: (() -> Unit)?, onError: (() -> Unit)?) {
        disposables.add(
            RetrofitManager2.getApiService().assignGameRoom(selectedGame.value?.micMode).subscribeRequest(
                onSuccess = {
                    gameRoom.value = it?.data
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
     * 匹配游戏
     */
    fun startMatch() {
        // On any error, startMatchResult gets a confirmation with an empty id and result "NO", so
        // observers receive a negative result instead of no update.
        disposables.add(
            RetrofitManager2.getApiService().matchGame(selectedGame.value?.micMode).subscribeRequest(
                onSuccess = {
                    startMatchResult.value = it?.data
                },
                onError = { _, _ ->
                    startMatchResult.value = ConfirmResponse(
                        id = "",
                        result = "NO"
                    )
                })
        )
    }


}
