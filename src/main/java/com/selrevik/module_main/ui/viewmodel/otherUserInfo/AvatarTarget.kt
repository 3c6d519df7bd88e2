package com.selrevik.module_main.ui.viewmodel.otherUserInfo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Target of the CP partner's avatar request on the profile page: the load only fills Glide's
 * caches, so the CP card shows the avatar at once; the bitmap itself is not kept here.
 */
class AvatarTarget : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
