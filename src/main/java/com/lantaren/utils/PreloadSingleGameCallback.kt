/*
 * Handles the game-info response of one preload: with a usable download URL it starts the file
 * download, whose DownloadGameFileCallback later ends the preload; otherwise it ends the preload
 * at once.
 */
package com.lantaren.utils

import app.model2.ApiResponse
import app.model2.GameInfoResponse
import com.blankj.utilcode.util.LogUtils
import com.example.common.utils.DownFileUtils2 as DownloadUtils

class PreloadSingleGameCallback(
    private val gameId: String,
) : (ApiResponse<GameInfoResponse>?) -> Unit {

    override fun invoke(it: ApiResponse<GameInfoResponse>?) {
        val gameInfo = it?.data
        if (gameInfo != null && gameInfo.downloadUrl.isNotEmpty()) {
            if (gameInfo.downloadUrl.isNotEmpty()) {
                LogUtils.i("GamePreloadManager", "开始预加载游戏: $gameId")
                DownloadUtils.getGameFile(
                    gameInfo.downloadUrl,
                    gameId,
                    gameInfo,
                    DownloadGameFileCallback(gameId, gameInfo),
                    GamePreloadManager.disposables
                )
            }
        } else {
            // Null response, null data or an empty URL: the id is freed so a later preload can try
            // again.
            GamePreloadManager.loadingGameIds.remove(gameId)
        }
    }
}
