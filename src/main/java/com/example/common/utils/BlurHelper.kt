package com.example.common.utils

import android.os.Build
import android.view.ViewGroup
import blur.Api31BlurAlgorithm
import blur.LegacyBlurAlgorithm
import com.example.common.basemvp.base.BaseApplication
import eightbitlab.com.blurview.BlurView

object BlurHelper {

    @JvmStatic
    fun setupBlur(view: BlurView, rParentView: ViewGroup, blurRadius: Float) {
        val windowBg = rParentView.background
        // API 31 and later use Api31BlurAlgorithm, older versions LegacyBlurAlgorithm; both use
        // the parent's background as the frame clear drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurSettings = view.abushxwq(rParentView, Api31BlurAlgorithm())
            blurSettings.frameClearDrawable = windowBg
            blurSettings.blurRadius = blurRadius
        } else {
            val blurSettings = view.abushxwq(rParentView, LegacyBlurAlgorithm(BaseApplication.mContext))
            blurSettings.frameClearDrawable = windowBg
            blurSettings.blurRadius = blurRadius
        }
    }
}
