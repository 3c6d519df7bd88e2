/*
 * Supplies bitmaps to the animation player's fetch interface by loading each resource's tag as a
 * URL with Glide; text requests get null and release requests do nothing. fetchImage checks the
 * weakly held activity, then calls loadImage on the UI thread. The Glide target in loadImage
 * reports a bitmap or null, and a one-shot flag lets the caller's callback fire at most once per
 * request.
 */
package com.selrevik.module_main.widgets

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.common.utils.resolveUrl
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class CustomizedCarFetchResource(baseBindingActivity: Activity): FetchImageHolder {

    /**
     * Weakly held, so every use reads it again and must handle a collected activity.
     */
    val activityRef = WeakReference(baseBindingActivity)

    override fun releaseResource(list: ArrayList<Resource>) {

    }

    override fun fetchText(resource: Resource, callback: (String?) -> Unit) {
        callback(null)
    }

    override fun fetchImage(resource: Resource, callback: (Bitmap?) -> Unit) {
        // Only the first result reaches the caller; any later report is dropped.
        val completed = AtomicBoolean(false)
        fun deliver(bitmap: Bitmap?) {
            if (completed.compareAndSet(false, true)) {
                callback(bitmap)
            }
        }
        val activity = activityRef.get()
        // Without a live activity the caller gets null straight away, and no request is made.
        if (activity == null
            || activity.isFinishing
            || activity.isDestroyed
        ) {
            deliver(null)
            return
        }
        // Glide is started from the UI thread, so the result arrives asynchronously.
        activity.runOnUiThread {
            loadImage(resource.tag) { bitmap -> deliver(bitmap) }
        }
    }

    fun loadImage(url: String, callback: (Bitmap?) -> Unit) {
        val activity = activityRef.get()
        if (activity == null) {
            callback(null)
            return
        }
        // Glide is bound to the application context, so the request is not tied to the activity's
        // lifecycle; the activity only decides whether a load starts at all.
        Glide.with(activity.applicationContext)
            .asBitmap()
            .centerCrop()
            .load(url.resolveUrl())
            .into(object :  CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    callback(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback(null)
                }

                // The bitmap has already been handed to the callback, so there is nothing to
                // clear.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

}
