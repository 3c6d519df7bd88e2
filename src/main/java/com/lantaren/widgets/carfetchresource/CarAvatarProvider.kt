/*
 * Supplies avatar bitmaps to the animation player: fetchImage maps a request tag to one of the car
 * bean's two avatar URLs, and loadBitmap fetches it through Glide into a 150x150 target that
 * forwards the result. Text requests, unknown tags and a room activity that has already been
 * collected all answer null.
 */
package com.lantaren.widgets.carfetchresource

import com.bumptech.glide.util.Executors as abvzhyku_2
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.qgame.animplayer.inter.IFetchResource as abvqxjzf_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.example.common.utils.resolveUrl
import com.net.retrofit.bean.CpCarBean
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.ui.activity.LantaRenActivity
import java.lang.ref.WeakReference

class CarAvatarProvider(
    val carBean: CpCarBean,
    roomActivity: LantaRenActivity
) : abvqxjzf_2 {

    /**
     * Held weakly so that a pending animation does not keep the room activity alive.
     */
    val activityRef = WeakReference(roomActivity)

    override fun fetchImage(
        config: absllqlh_2,
        callback: (Bitmap?) -> Unit
    ) {
        // Tags are matched exactly, including case; every other tag answers null at once.
        when (config.abvqxjzf) {
            "MountManProfile" -> loadBitmap(carBean.avatar, callback)
            "MountWomanprofile" -> loadBitmap(carBean.cpAvatar, callback)
            else -> callback(null)
        }
    }

    override fun fetchText(
        config: absllqlh_2,
        callback: (String?) -> Unit
    ) {
        callback(null)
    }

    override fun releaseResource(list: ArrayList<absllqlh_2>) {}

    /** Loads [url] as a 150x150 bitmap; delivers null when the room is already gone. */
    fun loadBitmap(url: String?, callback: (Bitmap?) -> Unit) {
        val activity = activityRef.get()
        if (activity != null) {
            // Binding the request to the activity lets Glide tie the load to that activity's
            // lifecycle.
            val builder = com.bumptech.glide.Glide.with(activity).asBitmap().dontAnimate()
                .load(resolveUrl(url))
            builder.into(BitmapTarget(callback))
        } else {
            callback(null)
        }
    }

    class BitmapTarget(private val callback: (Bitmap?) -> Unit) :
        CustomTarget<Bitmap>(150, 150) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback(null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
