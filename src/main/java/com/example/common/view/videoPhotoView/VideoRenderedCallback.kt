package com.example.common.view.videoPhotoView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.network.callback.CallbackRunnable
import com.emicaluclator.loancalculations.R
import com.github.iielse.imageviewer.widgets.video.ExoVideoView
import viewholder.ViewerVideoViewHolder

/**
 * Once the video shows its first frame, hides the cover image, cancels the pending loading-view
 * runnable and hides the page's loading and error views.
 */
class VideoRenderedCallback(
    val imageView: ImageView,
    val runnable: CallbackRunnable,
    val loader: SimpleImageLoader,
    val holder: ViewerVideoViewHolder
) : ExoVideoView.abvqxjzf_2 {
    override fun abzjqhgw(view: ExoVideoView) {
        imageView.visibility = View.GONE
        imageView.removeCallbacks(runnable)
        holder.itemView.findViewById<View>(R.id.loadingView)?.visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.errorPlaceHolder)?.visibility = View.GONE
    }
}
