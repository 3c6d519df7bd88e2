/*
 * Sealed set of home-page launch actions; only OpenGameTask carries data, and no subclass passes a
 * payload.
 */
package com.example.common.launchtask

sealed class LaunchTask(val payload: Any? = null) {
    /**
     * 首页默认任务
     */
    class HomePageTask : LaunchTask()

    /**
     * 首页打开游戏列表任务
     */
    class GameListTask : LaunchTask()

    /**
     * 首页打开游戏任务
     */
    data class OpenGameTask(val gameId:String, val channel:String) : LaunchTask()
}
