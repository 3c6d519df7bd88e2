package com.example.common.view.videoPhotoView

import android.view.View
import com.emicaluclator.loancalculations.R
import io.reactivex.functions.Action
import viewholder.PhotoViewHolder

/** Hides the page's loading view when a large-photo load ends, whether it succeeded or not. */
class FinallyAction(val loader: SimpleImageLoader, val holder: PhotoViewHolder) : Action {
    override fun run() {
        holder.itemView.findViewById<View>(R.id.loadingView)?.visibility = View.GONE
    }
}
