/*
 * Runs an action on the main thread again and again, first after initialDelay and then every
 * interval milliseconds, until stopped. One Runnable reposts itself through a main-looper Handler,
 * and the running flag gates both each run and each repost, so stop() ends the chain even when
 * called from inside the action. Once added as an observer to a Lifecycle, it stops itself on
 * ON_DESTROY.
 */
package com.example.common.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 定时轮询工具类，作为 LifecycleObserver 在 ON_DESTROY 时自动停止
 * @property interval 轮询间隔（毫秒）
 * @property action 定时执行的任务
 * @property tag 日志标签，默认 "PollingTask"
 * @property initialDelay 启动后延迟执行首次任务的时间，默认首次也延迟 interval（避免首次立即执行）
 */
class PollingTask(
    private val interval: Long,
    private val initialDelay: Long = interval, // 首次执行延迟（默认延迟1个周期）
    private val tag: String = "PollingTask",
    private val action: () -> Unit
) : LifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (running) {
                try {
                    // The next tick is posted only after action returns, so runs start interval
                    // plus the action's run time apart: with interval 1000 and a 200 ms action,
                    // that is about 1200 ms.
                    action()
                } catch (e: Exception) {
                    // Exceptions are logged and polling goes on, but Errors are not caught here.
                    Log.e(tag, "定时任务执行异常", e)
                }
                // 循环调度下次任务
                if (running) handler.postDelayed(this, interval)
            }
        }
    }

    /**
     * 启动轮询（默认首次延迟1个周期执行）
     */
    fun start() {
        // A second start() is ignored so that only one chain of ticks ever exists.
        if (running) {
            Log.w(tag, "定时任务已在运行中，无需重复启动")
            return
        }
        running = true
        handler.postDelayed(tickRunnable, initialDelay)
        Log.d(tag, "启动定时任务，间隔：${interval}ms，初始延迟：${initialDelay}ms")
    }

    /**
     * 停止轮询
     */
    fun stop() {
        if (!running) return
        running = false
        // Drops the pending tick; a tick that is already running finishes but does not repost,
        // since running is now false.
        handler.removeCallbacks(tickRunnable)
        Log.d(tag, "停止定时任务")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stop()
    }
}
