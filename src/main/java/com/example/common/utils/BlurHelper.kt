/*
 * Sets up a BlurView to blur what lies behind it inside a parent layout, with a given radius; the
 * parent's background is used to clear each frame.
 */
package com.example.common.utils

import android.os.Build
import android.view.ViewGroup
import com.example.common.basemvp.base.BaseApplication
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

object BlurHelper {

    @JvmStatic
    fun setupBlur(view: BlurView, rParentView: ViewGroup, blurRadius: Float) {
        // Read once and shared by both branches, so it must be set on the parent before this call.
        val windowBg = rParentView.background
        // API 31 and later use RenderEffectBlur, older versions RenderScriptBlur; both use
        // the parent's background as the frame clear drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurSettings = view.setupWith(rParentView, RenderEffectBlur())
            blurSettings.setFrameClearDrawable(windowBg)
            blurSettings.setBlurRadius(blurRadius)
        } else {
            // RenderScriptBlur needs a Context, so the application context is used here.
            val blurSettings = view.setupWith(rParentView, RenderScriptBlur(BaseApplication.mContext))
            blurSettings.setFrameClearDrawable(windowBg)
            blurSettings.setBlurRadius(blurRadius)
        }
    }
}
