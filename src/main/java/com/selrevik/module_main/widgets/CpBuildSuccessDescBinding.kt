package com.selrevik.module_main.widgets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that hands the loaded bitmap to [callback], or null when the load fails. [kind]
 * names the caller; every kind is handled the same way.
 */
class CpBuildSuccessDescBinding(val kind: Int, private val callback: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
