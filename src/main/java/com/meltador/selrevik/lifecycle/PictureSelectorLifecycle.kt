/*
 * Adds the navigation bar height to the bottom padding of PictureSelector's own activities on API
 * level 35 and above. Registering when the owner is created lets the callbacks see every activity
 * created afterwards. When a supporter or transparent activity is created, an insets listener is
 * installed on its content view. Destroying the owner unregisters the callbacks.
 */
package com.meltador.selrevik.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity

class PictureSelectorLifecycle(private val application: Application) : DefaultLifecycleObserver {

    private val callbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            // PictureSelector 的 Activity
            if (activity is PictureSelectorSupporterActivity
                || activity is PictureSelectorTransparentActivity
            ) {
                // edgeToEdge is declared after callbacks, but it is only read here, after
                // construction has finished, so it is already set; below API 35 the activity is
                // left untouched.
                if (!edgeToEdge) return

                val contentView =
                    activity.window.decorView
                        .findViewById<View>(android.R.id.content)

                if (contentView != null) {
                    // The padding is captured once, before any insets arrive, so repeated inset
                    // dispatches build on the original value instead of stacking. For example, a
                    // 16px base and a 48px bar stay at 64px no matter how often insets are
                    // applied.
                    val originBottom = contentView.paddingBottom
                    // 在原有底部内边距上追加导航栏高度
                    ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
                        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                        view.setPadding(
                            view.paddingLeft,
                            view.paddingTop,
                            view.paddingRight,
                            originBottom + navigationBars.bottom
                        )
                        // The insets are returned unchanged, so they are not consumed by this
                        // listener.
                        insets
                    }
                }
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

    // SDK 35 及以上才生效
    private  val edgeToEdge = Build.VERSION.SDK_INT >= 35
    override fun onCreate(owner: LifecycleOwner) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
