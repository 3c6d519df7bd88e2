/*
 * Attaches a BlurView to a parent view group as its blur source. It picks the blur algorithm by OS
 * version and passes the parent's current background on as the frame clear drawable.
 */
package com.lantaren.utils

import android.os.Build
import android.view.ViewGroup
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import com.example.common.basemvp.base.BaseApplication

fun BlurView.setupBlur(rParentView: ViewGroup, blurRadius: Float) {
    // 确保找到源 View 的背景
    val radius = blurRadius // 模糊度
    val windowBackground = rParentView.background
    // 核心判断：Android 12 及以上使用 RenderEffect，以前的还是用 RenderScript
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Android 12+ 推荐使用 RenderEffectBlur
        val blurController = setupWith(rParentView, RenderEffectBlur())
        blurController.setBlurRadius(radius) // 设置半径
        blurController.setFrameClearDrawable(windowBackground) // 设置背景，必须指定
    } else {
        // 兼容低版本 (Android 11-)，使用传统的 RenderScript
        val blurController = setupWith(rParentView, RenderScriptBlur(BaseApplication.mContext))
        blurController.setBlurRadius(radius) // 设置半径
        blurController.setFrameClearDrawable(windowBackground) // 设置背景，必须指定
    }
}
