package com.example.common.view.videoPhotoView

import android.view.View

/** The viewer launcher under the names the profile-editing screens call it by. */
object VideoPhotoViewer {
    @JvmStatic
    fun show(view: View, bean: VideoPhotoViewBean, list: List<VideoPhotoViewBean>): ViewerLauncher =
        VideoPhotoViewLauncher.create(view, bean, list)
}

fun View.showViewer(bean: VideoPhotoViewBean, list: List<VideoPhotoViewBean>): ViewerLauncher =
    VideoPhotoViewLauncher.create(this, bean, list)
