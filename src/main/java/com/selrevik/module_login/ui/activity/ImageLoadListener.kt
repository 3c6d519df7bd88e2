/*
 * Glide request listener that runs one stored callback when a drawable load ends, whether it
 * failed or succeeded. It then returns false, so Glide still finishes the load itself.
 */
package com.selrevik.module_login.ui.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener : RequestListener<Drawable> {

    /**
     * Invoked with no arguments by both listener methods, so it never sees the drawable or the
     * error.
     */
    val callback: () -> Unit

    // 0: image preload callback, any other kind: week ranking callback
    val kind: Int

    constructor(kind: Int, callback: () -> Unit) {
        this.kind = kind

        this.callback = callback
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Every branch, else included, makes the same call, so the value of kind does not change
        // the outcome.
        when (kind) {
            0 -> {
                callback.invoke()
            }

            1 -> {
                callback.invoke()
            }

            2 -> {
                callback.invoke()
            }

            else -> {
                callback.invoke()
            }
        }
        // Returning false tells Glide the failure was not consumed, so the target still gets its
        // normal error handling.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            0 -> {
                callback.invoke()
            }

            1 -> {
                callback.invoke()
            }

            2 -> {
                callback.invoke()
            }

            else -> {
                callback.invoke()
            }
        }
        // Returning false lets Glide hand the drawable to the target after the callback has run.
        return false
    }
}
