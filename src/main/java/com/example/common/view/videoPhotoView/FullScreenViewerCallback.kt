/*
 * Connects the image viewer's ViewerCallback events to a FullScreenImageViewerDialogFragment. On
 * init, it places the page's image over the source view from the fragment's transformer, schedules
 * a TransitionStartAction and turns the background black. Drag blends the background by the drag
 * fraction, restore sets it back to black, and release runs the return transition and makes it
 * transparent. Each handler does its local work first and then forwards the event to the
 * fragment's viewerListener, and each one assumes fragment.binding is non-null.
 */
package com.example.common.view.videoPhotoView

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.github.iielse.imageviewer.ViewerCallback
import viewholder.ViewerVideoViewHolder
import viewholder.PhotoViewHolder
import viewholder.SubsamplingViewHolder

class FullScreenViewerCallback(val fragment: FullScreenImageViewerDialogFragment) : ViewerCallback {
    override fun onInit(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val result = fragment.transformer.value
        val itemId = fragment.itemId.value
        // The source view can be null; then the image keeps its own width, height and FIT_CENTER
        // scaling, and resolveStartLocation is still called with null.
        val source = result.view
        // All three holder kinds get the same geometry: size copied from the source view and
        // margins from its resolved start location. Only the subsampling and video pages also copy
        // the source's scale type.
        when (viewHolder) {
            is SubsamplingViewHolder -> {
                viewHolder.binding.image.also { imageView ->
                    imageView.scaleType = source?.scaleType ?: ImageView.ScaleType.FIT_CENTER
                    imageView.layoutParams.also { layoutParams ->
                        layoutParams.width = source?.width ?: layoutParams.width
                        layoutParams.height = source?.height ?: layoutParams.height
                        // resolveStartLocation fills this two-slot array for the source. Slot 0
                        // becomes the start margin and slot 1 the top margin, applied only when
                        // the params support margins.
                        val location = IntArray(2)
                        ConversationCallback.resolveStartLocation(source, location)
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = location[0]
                            layoutParams.topMargin = location[1]
                        }
                    }.let { imageView.layoutParams = it }
                }
            }
            is PhotoViewHolder -> {
                viewHolder.binding.image.also { imageView ->
                    imageView.layoutParams.also { layoutParams ->
                        layoutParams.width = source?.width ?: layoutParams.width
                        layoutParams.height = source?.height ?: layoutParams.height
                        val location = IntArray(2)
                        ConversationCallback.resolveStartLocation(source, location)
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = location[0]
                            layoutParams.topMargin = location[1]
                        }
                    }.let { imageView.layoutParams = it }
                }
            }
            is ViewerVideoViewHolder -> {
                // The video page hides its loading view and lays out and shows its image view
                // rather than the player.
                viewHolder.binding.let {
                    it.loadingView.visibility = View.GONE
                    it.image
                }.also { imageView ->
                    imageView.visibility = View.VISIBLE
                    imageView.scaleType = source?.scaleType ?: ImageView.ScaleType.FIT_CENTER
                    imageView.layoutParams.also { layoutParams ->
                        layoutParams.width = source?.width ?: layoutParams.width
                        layoutParams.height = source?.height ?: layoutParams.height
                        val location = IntArray(2)
                        ConversationCallback.resolveStartLocation(source, location)
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = location[0]
                            layoutParams.topMargin = location[1]
                        }
                    }.let { imageView.layoutParams = it }
                }
            }
        }
        // The same action object is posted 50 ms later and also handed to a lifecycle observer on
        // the fragment, so the observer holds the exact pending runnable.
        TransitionStartAction(viewHolder).also {
            viewHolder.itemView.postDelayed(it, 50)
            fragment.lifecycle.addObserver(TransitionStartObserver(fragment, viewHolder, it))
        }
        fragment.binding!!.background.changeToBackgroundColor(Color.BLACK)
        fragment.viewerListener.onInit(viewHolder, position)
    }

    override fun onRestore(viewHolder: RecyclerView.ViewHolder, view: View, fraction: Float) {
        fragment.binding!!.background.changeToBackgroundColor(Color.BLACK)
        fragment.viewerListener.onRestore(viewHolder, view, fraction)
    }

    override fun onDrag(viewHolder: RecyclerView.ViewHolder, view: View, fraction: Float) {
        // Blends between black and 0 (fully transparent) according to fraction as the page is
        // dragged.
        fragment.binding!!.background.updateBackgroundColor(fraction, Color.BLACK, 0)
        fragment.viewerListener.onDrag(viewHolder, view, fraction)
    }

    override fun onRelease(viewHolder: RecyclerView.ViewHolder, view: View) {
        // A missing tag, or a tag that isn't a Long, gives a null target, so the return transition
        // runs without a source view.
        val index = view.getTag(R.id.viewer_adapter_item_key) as? Long
        val target = if (index == null) null else fragment.transformer.value.view
        ConversationCallback.startTransition(target, fragment, viewHolder) // 恢复现场
        fragment.binding!!.background.changeToBackgroundColor(Color.TRANSPARENT)
        fragment.viewerListener.onRelease(viewHolder, view)
    }
}
