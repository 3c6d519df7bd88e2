package com.example.common.view.videoPhotoView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/** Drops a page's opening transition that has not started yet when the viewer is destroyed. */
class TransitionStartObserver(
    val fragment: FullScreenImageViewerDialogFragment,
    val holder: RecyclerView.ViewHolder,
    val action: Runnable
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            fragment.lifecycle.removeObserver(this)
            holder.itemView.removeCallbacks(action)
        }
    }
}
