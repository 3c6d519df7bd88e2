/*
 * Process-wide singleton that requests game info for the first five IDs of a priority list. It
 * records each requested ID in loadingGameIds so a repeated call does not request it again.
 * isPreloaded reads gameDataMap, which these methods do not write themselves. All subscriptions go
 * into one CompositeDisposable so they can be disposed together.
 */
package com.lantaren.utils

import androidx.fragment.app.FragmentActivity
import app.camerautil.ApmUtils
import app.model2.GameInfoResponse
import com.blankj.utilcode.util.LogUtils
import com.net.retrofit.http.RetrofitManager2
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap

/**
 * 游戏预加载管理器
 */
object GamePreloadManager {
    // 存储已加载的游戏数据
    val gameDataMap = ConcurrentHashMap<String, PreloadGameData>()
    // 正在加载中的游戏ID（防止重复下载）
    val loadingGameIds = mutableSetOf<String>()
    /**
     * These getters return the live collections themselves, not copies, so callers see and can
     * change the same data.
     */
    val preloadingIds get() = loadingGameIds
    val preloadedGames get() = gameDataMap

    // 优先级列表（记录最新的优先游戏顺序）
    private val priorityList = arrayListOf<String>()
    val pendingQueue get() = priorityList
    // RxJava 订阅管理
    val disposables = CompositeDisposable()

    /**
     * 单个游戏的预加载数据封装
     */
    data class PreloadGameData(
        val gameInfo: GameInfoResponse,
        val localPath: String, // 本地存储路径
        val status: PreloadStatus = PreloadStatus.IdleStatus // 加载状态
    )

    // 密封类表示预加载状态
    sealed class PreloadStatus {
        // Each status is a singleton object, so the == comparison in isPreloaded matches by
        // identity.
        object IdleStatus : PreloadStatus()    // 空闲
        object LoadingStatus : PreloadStatus() // 加载中
        object DoneStatus : PreloadStatus()   // 已完成
    }

    /**
     * 开始预加载游戏
     * @param priorityGameIds 优先级游戏ID列表（优先加载前5个）
     */
    fun preloadGames(activity: FragmentActivity,priorityGameIds: List<String>) {
       LogUtils.d("GamePreloadManager", "开始预加载游戏, 优先级列表: $priorityGameIds")

        // Each call replaces the whole priority list, so pendingQueue reflects only the latest
        // call, even beyond the first five.
        priorityList.clear()//先清空数据
        priorityList.addAll(priorityGameIds) // 存入优先级标记

        // 取前5个优先加载
        priorityGameIds.take(5).forEach { id ->
            if (!isPreloaded(id) && !loadingGameIds.contains(id)) {
                // 检查游戏是否正在下载，避免重复下载
                if (loadingGameIds.contains(id)) {
                    LogUtils.d("GamePreloadManager", "游戏 $id 正在下载中，跳过")
                }else{
                    // 记录正在加载的游戏
                    loadingGameIds.add(id)
                    // 使用lambda来处理成功和失败的情况

                    RetrofitManager2.getApiService().getGameInfoV2(id)
                        .subscribe({
                        }, {
                            loadingGameIds.remove(id) // 失败后移除加载标记，支持重试
                        }).apply {
                            //添加到复合订阅 , 主动销毁用
                            ApmUtils.addTo(this, disposables)
                        }
                }
            }

        }
    }

    /**
     * 判断指定游戏是否已完成预加载
     */
    fun isPreloaded(gameId: String): Boolean {
        // A game counts as preloaded only with DoneStatus and a non-empty localPath. A missing
        // entry makes let yield null, and null == true is false.
        return gameDataMap[gameId]?.let { data ->
            // 状态为完成 且 本地路径有效
            data.status == PreloadStatus.DoneStatus && data.localPath.isNotEmpty()
        } == true
    }

}
