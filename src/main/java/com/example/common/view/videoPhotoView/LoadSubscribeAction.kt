package com.example.common.view.videoPhotoView

import android.view.View
import com.emicaluclator.loancalculations.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import viewholder.PhotoViewHolder

/** Shows the page's loading view when a large-photo load starts; a page without one is left as it is. */
class LoadSubscribeAction(val loader: SimpleImageLoader, val holder: PhotoViewHolder) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        holder.itemView.findViewById<View>(R.id.loadingView)?.visibility = View.VISIBLE
    }
}
