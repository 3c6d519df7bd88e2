package com.example.common.view.videoPhotoView

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import viewholder.ViewerVideoViewHolder
import viewholder.PhotoViewHolder
import viewholder.SubsamplingViewHolder

/**
 * The viewer's opening transition for one page: the picture, laid out over its start view by
 * FullScreenViewerCallback, grows to fill the page.
 */
class TransitionStartAction(val holder: RecyclerView.ViewHolder) : Runnable {
    override fun run() {
        val image: ImageView = when (holder) {
            is SubsamplingViewHolder -> holder.binding.image
            is PhotoViewHolder -> holder.binding.image
            is ViewerVideoViewHolder -> holder.binding.image
            else -> return
        }
        (holder.itemView as? ViewGroup)?.let {
            TransitionManager.beginDelayedTransition(it, ChangeBounds().setDuration(com.github.iielse.imageviewer.utils.Config.DURATION_TRANSITION))
        }
        image.layoutParams = image.layoutParams.also { layoutParams ->
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginStart = 0
                layoutParams.topMargin = 0
            }
        }
    }
}
