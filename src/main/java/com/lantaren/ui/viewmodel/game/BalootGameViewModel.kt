package com.lantaren.ui.viewmodel.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.device.PreferenceStore
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.AppUtils
import com.example.common.utils.DownFileUtils2
import com.example.common.utils.md5
import com.lantaren.services.BalootService
import com.lantaren.services.LantaRenService
import com.net.retrofit.bean.BalootGameRoomInfo
import kotlinx.coroutines.launch
import lantaren.binding.BoundServiceBase

/**
 * 桌面游戏（Baloot）页面的 ViewModel：收集房间信息与游戏开关状态，下载并解压游戏包。
 */
class BalootGameViewModel : BoundServiceBase() {

    enum class LoadState { ING, END, FAIL }

    val roomInfo = MutableLiveData<BalootGameRoomInfo>()

    val loadState = MutableLiveData<LoadState>()

    // OPEN 或 CLOSE
    val gameStatus = MutableLiveData<String?>()

    // 解压后的本地游戏目录（file://）
    val gameUrl = MutableLiveData<String>()

    val gameUrlBase: LiveData<String> get() = gameUrl

    // 本地已解压版本按游戏 code 保存
    val gameVersionKey: String get() = roomInfo.value?.gameCode ?: ""

    override fun onBind(binder: LantaRenService.RoomSession) {
        val service = binder.getService(BalootService::class.java)
        // These are two separate launches so that both collections run at once. A single coroutine
        // would reach the second collection only after the first one returned.
        viewModelScope.launch { service.collectRoomInfo(this@BalootGameViewModel) }
        viewModelScope.launch { service.collectPlayStatus(this@BalootGameViewModel) }
    }

    override fun onUnbind() {
    }

    /**
     * 已解压的版本与房间信息一致时直接使用本地目录，否则下载游戏包并解压。
     */
    fun loadGame() {
        // Without room info there is no game code or URL, so nothing loads and loadState stays as
        // it was.
        val info = roomInfo.value ?: return
        val gameDir = BaseApplication.mContext.getExternalFilesDir("game/${info.gameCode}/")?.absolutePath ?: ""
        // Reuse needs a non-null version equal to the one stored under the game code. For example,
        // room version "1.2" with "1.2" stored opens the local directory at once, while a null
        // version always downloads.
        if (info.gameVersion != null && info.gameVersion == PreferenceStore.getString(gameVersionKey, "")) {
            gameUrl.value = "file://$gameDir"
            return
        }
        val zipUrl = info.gameZipUrl
        if (zipUrl.isNullOrEmpty()) {
            loadState.value = LoadState.FAIL
            return
        }
        loadState.value = LoadState.ING
        val zipDir = BaseApplication.mContext.getExternalFilesDir("gameZip/${info.gameCode}/")?.absolutePath ?: ""
        // The zip is named from the md5 of its URL, so each distinct URL gets its own file name in
        // the zip directory.
        DownFileUtils2.downFileWithCache(zipUrl, "game." + md5(zipUrl) + ".zip", zipDir, { zipPath ->
            if (zipPath.isNullOrEmpty()) {
                loadState.value = LoadState.FAIL
            } else {
                AppUtils.unZipGameOnThread(zipPath, gameDir, disposables, DownBalootGameCallback(this, info))
            }
        }, disposables)
    }
}
