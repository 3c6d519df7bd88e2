/*
 * Handles room functions for a bound room session: it closes the game room, loads the hot game
 * list, and switches the room's mic mode. onBind must run first, because it copies roomId from the
 * session that both room requests send. It also forwards the change service's user identity
 * callbacks into userIdentityFlow.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lantaren.binding.BoundServiceBase
import com.net.retrofit.bean.RoomGame
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment.ChangeRoomUserIdentityData
import com.lantaren.services.LantaRenChangeService
import com.lantaren.services.LantaRenService
import com.lantaren.ui.dialog.lantaren.LantaRenFuncV2Dialog
import app.camerautil.ApmUtils.Companion.addDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.reflect.subscribeRequest
import app.model2.ApiResponse as BaseResponse
import app.model.RoomGameResponse
import app.model.LantaRenSetInfo

class LantaRenFuncViewModel : BoundServiceBase() {

    /**
     * Set only in onBind, so closeRoomGame and changeRoomGame must be called after binding.
     */
    var roomId: String? = null

    /**
     * 关闭游戏房
     */
    fun closeRoomGame(onFinished: (() -> Unit)?) {
        RetrofitManager2.getApiService().closeGameRoom(roomId ?: "").subscribeRequest(  //游戏关闭接口
            onSuccess = {
                onFinished?.invoke()
            },
            showLoading = true,
        )
    }
    /**
     * 热门游戏接口
     */
    val hotGames = MutableLiveData<List<RoomGame?>?>()
    fun getHotGamesInfo() {
        // Each response replaces hotGames; a response with no data posts null instead of keeping
        // the previous list.
        addDisposable(RetrofitManager2.getApiService().getAllGameRooms().subscribeRequest(
            onSuccess = { response: BaseResponse<RoomGameResponse?>? ->
                hotGames.value = response?.data?.list
            },
        ),disposables)
    }

    //模式切换
    fun changeRoomGame(section: LantaRenFuncV2Dialog.FuncV2Section, onFinished: (() -> Unit)?) {
        // A section without a game sends nothing and never calls onFinished; otherwise the body
        // carries only micMode and the room id.
        if (section.game != null) {
            val body = LantaRenSetInfo().apply {
                micMode = section.game?.micMode
                id = roomId
            }
            RetrofitManager2.getApiService().updateRoomConfInfo(body).subscribeRequest(
                onSuccess = {
                    onFinished?.invoke()
                }, showLoading = true
            )
            return
        }
    }


    /**
     * With replay 0, a collector sees only identities emitted after it starts. The six-slot buffer
     * lets emit return at once until it fills.
     */
    val userIdentityFlow = MutableSharedFlow<ChangeRoomUserIdentityData?>(
        replay = 0,
        extraBufferCapacity = 6,
    )

    override fun onBind(binder: LantaRenService.RoomSession) {
        roomId = binder.roomId
        // emit suspends, so each callback launches it in viewModelScope rather than calling it
        // directly.
        addDisposable(binder.getService(LantaRenChangeService::class.java).userIdentityCallBack.subscribe {
            viewModelScope.launch {
                userIdentityFlow.emit(it)
            }
        }, disposables)
    }

    override fun onUnbind() = Unit

}
