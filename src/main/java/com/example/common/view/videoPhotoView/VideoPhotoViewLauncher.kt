package com.example.common.view.videoPhotoView

import android.view.View
import android.widget.ImageView
import viewer.StartViewProvider
import viewer.ViewerTransformer

/** Opens the full-screen viewer on a list of photos and videos, starting at one of them. */
object VideoPhotoViewLauncher {
    /**
     * The viewer opens at bean, growing out of view; the other items have no start view, so they
     * close without a transition back.
     */
    @JvmStatic
    fun create(view: View, bean: VideoPhotoViewBean, list: List<VideoPhotoViewBean>): ViewerLauncher {
        val transformer = object : ViewerTransformer {
            override fun getView(key: Long): ImageView? = if (key == bean.id) (BaseDisplayItem(view) as StartViewProvider).view else null
        }
        return ViewerLauncher(view.context, SimpleImageLoader(), ViewerDataSource(list, ArrayList<Any>(), ArrayList<Any>()), transformer)
    }
}
