package com.lantaren.ui.viewmodel.game.baishun

import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lantaren.binding.BoundServiceBase
import com.blankj.utilcode.util.LogUtils
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.AppUtils
import com.example.common.utils.DownFileUtils2 as DownloadUtils
import com.example.common.utils.md5
import com.google.gson.Gson
import com.net.retrofit.bean.BalootGameRoomInfo
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import com.lantaren.services.BaiShunService
import com.lantaren.services.MessageViewModel
import com.lantaren.services.LantaRenService
import com.lantaren.ui.fragment.game.baishun.jsinterface.BaiShunJsAction
import com.lantaren.ui.viewmodel.cp.CpMultiListener
import com.lantaren.ui.viewmodel.game.BalootGameViewModel
import kotlinx.coroutines.launch
import io.reactivex.rxkotlin.addTo
import app.device.PreferenceStore

class BaiShunGameViewModel : BoundServiceBase() {

    val roomInfo = MutableLiveData<BalootGameRoomInfo>()

    val loadState = MutableLiveData<BalootGameViewModel.LoadState>()

    val gameUrl = MutableLiveData<String>()

    val micList = MutableLiveData<List<LantaRenInfoBean.MicInfo>>()

    val selectedMic = MutableLiveData<LantaRenInfoBean.MicInfo>()

    var gameStarted = false

    var isLoading = false

    val logTag = "BaiShunGameViewModel"

    var isReady: Boolean = false

    var isFirstLaunch = true

    val playStatus = MutableLiveData<GamePlayStatusChangeAttachment.GamePlayStatusChangeData>()

    override fun onUnbind() {
    }

    fun notifyGameAction(webview: WebView, action: BaiShunJsAction.UserInfoAction) {
        val params = Gson().toJson(action)
        LogUtils.d(logTag, "调用游戏方", "params = $params")
        try {
            // params is already a JSON string, so encoding it again turns it into a quoted,
            // escaped JS string literal, and gameActionUpdate receives text rather than an object.
            val quotedParams = Gson().toJson(params)
            webview.evaluateJavascript("gameActionUpdate($quotedParams)", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun downBaiShunGame() {
        // Without room info there is no game code or version, so the call returns without changing
        // loadState.
        val roomInfo = this.roomInfo.value ?: return
        val oldGameVersion =
            PreferenceStore.getString(roomInfo.gameCode.orEmpty(), "")
        val newGameVersion = roomInfo.gameVersion
        // A matching saved version means this build is already unzipped, so the stored URL is
        // reused; the current gameUrl value is the fallback if no URL was saved.
        if (newGameVersion == oldGameVersion) {
            gameUrl.setValue(
                PreferenceStore.getString(
                    roomInfo.gameCode + "url", gameUrl.value
                )
            )
            return
        }
        val gameZipUrl = roomInfo.gameZipUrl
        if (gameZipUrl.isNullOrEmpty()) {
            loadState.setValue(BalootGameViewModel.LoadState.FAIL)
            return
        }
        val parentPath =
            BaseApplication.mContext.getExternalFilesDir("gameZip/${roomInfo.gameCode}/")?.absolutePath
                ?: ""
        // Hashing the zip URL gives each distinct URL its own cache file name inside the gameCode
        // folder.
        val fileName = "game." + md5(gameZipUrl) + ".zip"
        DownloadUtils.downFileWithCache(url = gameZipUrl, saveFileName = fileName,
            downloadPath = parentPath, callback = { zipPath ->
                if (!zipPath.isNullOrEmpty()) {
                    val filePath =
                        BaseApplication.mContext.getExternalFilesDir("game/${roomInfo.gameCode}/")?.absolutePath
                    // Passing disposables lets the unzip work be disposed together with this
                    // ViewModel's other subscriptions.
                    AppUtils.unZipGameOnThread(
                        zipPath,
                        filePath ?: "",
                        disposables
                    ) { unzipFile ->
                        if (unzipFile.isNotEmpty()) {
                            //解压成功
                            PreferenceStore.putString(
                                roomInfo.gameCode.orEmpty(),
                                roomInfo.gameVersion
                            )
                            unzipFile.let { zip ->
                                "file://${zip}".let {
                                    PreferenceStore.putString(
                                        roomInfo.gameCode + "url",
                                        it
                                    )
                                    gameUrl.setValue(it)
                                }
                            }

                        } else {
                            //解压失败
                            loadState.setValue(BalootGameViewModel.LoadState.FAIL)
                        }
                    }
                } else {
                    // A failed or empty download sets FAIL, and because loadState is then
                    // non-null, later room info emissions no longer start a download.
                    loadState.setValue(BalootGameViewModel.LoadState.FAIL)
                }
            }, compositeDisposable = disposables)
    }

    override fun onBind(binder: LantaRenService.RoomSession) {
        val service = binder.getService(BaiShunService::class.java)

        viewModelScope.launch {
            service.roomInfoFlow.collect {
                roomInfo.setValue(it)
                // The download starts only while loadState has never been set, so repeated room
                // info updates do not restart it.
                if (loadState.value == null) {
                    downBaiShunGame()
                }
            }
        }
        viewModelScope.launch {
            service.gameStatusFlow.collect {
                playStatus.setValue(it)
                // Both flags only ever go from their start value to the opposite value, on the
                // first status that reports isOpen.
                if (isFirstLaunch) {
                    if (it.isOpen()) {
                        isFirstLaunch = false
                    }
                }
                if (it.isOpen() && !gameStarted) {
                    gameStarted = true
                }
            }
        }

        // 初始化 MicInfo 列表
        val microphoneInfoList = binder.roomInfo?.micInfoList
        if (microphoneInfoList != null) {
            // toMutableList copies the list but not the MicInfo objects, so the seat index is
            // written onto the session's own entries too; for example, the third entry gets
            // micSeatPosition 2.
            val micInfoList = microphoneInfoList.toMutableList().apply {
                forEachIndexed { index, micInfo ->
                    micInfo.micSeatPosition = index
                }
            }
            micList.setValue(micInfoList)
        }

        // 注册监听器
        binder.getService(MessageViewModel::class.java).micListCallback.subscribe(
            CpMultiListener(1, binder, this)
        ).addTo(disposables)
    }

}
