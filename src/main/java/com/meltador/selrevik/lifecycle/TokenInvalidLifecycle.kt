/*
 * Handles token-invalid events by finishing every activity tracked by the stack manager, and also
 * sets the crash-report user id when MainActivity is created. onCreate registers both the activity
 * callbacks and this object as an EventBus subscriber, and onDestroy removes both. The shared
 * isLoggingOut flag lets a burst of events trigger finishAll only once.
 */
package com.meltador.selrevik.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.example.common.utils.ActivityStackManager
import com.example.module_net.response.UserBean
import com.net.retrofit.event.TokenInvalidEvent
import com.tencent.bugly.crashreport.CrashReport
import com.selrevik.module_login.ui.activity.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TokenInvalidLifecycle(private val application: Application): DefaultLifecycleObserver {
    companion object {
        /**
         * JvmField exposes the flag as a static field to Java callers, and Volatile makes its
         * writes visible across threads.
         */
        @JvmField @Volatile
        var isLoggingOut = false
    }

    private val callbacks = TokenInvalidCallbacks()
    override fun onCreate(owner: LifecycleOwner) {
        // 注册页面生命周期回调
        application.registerActivityLifecycleCallbacks(callbacks)

        // The isRegistered check keeps EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {

        // 反注册页面生命周期回调
        application.unregisterActivityLifecycleCallbacks(callbacks)

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    class TokenInvalidCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is MainActivity) {
                val userBean = UserBean.getUserBean()

                val userId = userBean?.getId()

                // A null bean or a null id falls back to the placeholder string.
                val safeUserId = userId ?: "unknown_user"

                Log.e("CrashReport-official",safeUserId)

                CrashReport.setUserId(safeUserId)
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
    /**
     * 登录失效事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnauthorizedEvent(event: TokenInvalidEvent) {
        // The handler runs on the main thread, so the check and the set cannot interleave.
        if (isLoggingOut) return
        // For example, events at 0ms and 100ms finish the activities once; the flag clears at
        // 300ms, so an event at 400ms finishes them again.
        isLoggingOut = true

        // 清除所有 Activity
        ActivityStackManager.finishAll()

        // 延迟重置登出标记
        android.os.Handler(android.os.Looper.getMainLooper())
            .postDelayed({ isLoggingOut = false }, 300)
    }

}
