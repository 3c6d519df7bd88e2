package com.selrevik.module_login.ui.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.abxieqzw_2
import imagetarget.ClickListener

/**
 * Every kind runs the same callback on both failure and success, so callers continue whether or
 * not the image loads.
 */
class ImageLoadListener : abxieqzw_2<Drawable> {

    val callback: () -> Unit

    // 0: image preload callback, any other kind: week ranking callback
    val kind: Int

    constructor(kind: Int, callback: () -> Unit) {
        this.kind = kind

        this.callback = callback
    }

    /**
     * Load failure: the callback still fires so callers waiting on it are not blocked.
     */
    override fun abjlthth(e: GlideException?, target: ClickListener<*>) {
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
    }

    /**
     * Load success: same callback as on failure.
     */
    override fun abvqxjzf(
        resource: Drawable?,
        model: Any,
        target: ClickListener<*>?,
        dataSource: DataSource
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
        // false is returned for every kind and every load.
        return false
    }
}
