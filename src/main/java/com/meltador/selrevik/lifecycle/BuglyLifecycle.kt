/*
 * Tags crash reports with the current user. When the lifecycle owner is created, it registers
 * activity callbacks on the application. Each time a MainActivity is created, those callbacks read
 * the stored user and pass its id to CrashReport. Destroying the owner unregisters the callbacks.
 */
package com.meltador.selrevik.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.example.module_net.response.UserBean
import com.tencent.bugly.crashreport.CrashReport
import com.selrevik.module_login.ui.activity.MainActivity

/**
 * Bugly 用户ID 生命周期管理
 */
class BuglyLifecycle(private val application: Application): DefaultLifecycleObserver {

    /**
     * A single callbacks instance is kept, so the object registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private val callbacks = BuglyLifecycleCallbacks()

    override fun onCreate(owner: LifecycleOwner) {
       application.registerActivityLifecycleCallbacks(callbacks)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
    class BuglyLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            if (activity is MainActivity) {

                val userBean = UserBean.getUserBean()

                val userId = userBean?.getId()

                // A null bean and a null id both fall back to the placeholder, so setUserId always
                // receives a non-null string.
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

}
