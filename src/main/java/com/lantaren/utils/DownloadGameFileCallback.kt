/*
 * Completes one game preload once its download reports back: it frees the game id from
 * GamePreloadManager's in-flight set, then stores the result in gameDataMap under that id.
 */
package com.lantaren.utils

import app.model2.GameInfoResponse
import com.blankj.utilcode.util.LogUtils

class DownloadGameFileCallback(
    private val gameId: String,
    private val gameInfo: GameInfoResponse
) : (String?) -> Unit {

    override fun invoke(localPath: String?) {
        // Runs for success and failure alike, before the map write.
        GamePreloadManager.loadingGameIds.remove(gameId)
        // A null or empty path counts as failure: the entry keeps an empty localPath with
        // LoadingStatus.
        if (localPath.isNullOrEmpty()) {
            GamePreloadManager.gameDataMap[gameId] = GamePreloadManager.PreloadGameData(
                gameInfo = gameInfo,
                localPath = "",
                status = GamePreloadManager.PreloadStatus.LoadingStatus
            )
            LogUtils.e("GamePreloadManager", "游戏预加载失败: $gameId")
        } else {
            GamePreloadManager.gameDataMap[gameId] = GamePreloadManager.PreloadGameData(
                gameInfo = gameInfo,
                localPath = localPath,
                status = GamePreloadManager.PreloadStatus.DoneStatus
            )
            LogUtils.i("GamePreloadManager", "游戏预加载成功: $gameId -> $localPath")
        }
    }
}
