/*
 * Supplies avatar bitmaps to an animation player that asks for resources through a fetch
 * interface. The config key chooses between the bean's avatar and cpAvatar, and that image is
 * loaded center-cropped by Glide and handed to the callback. Text requests and unknown keys are
 * answered with null.
 */
package com.selrevik.module_main.widgets

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.example.common.utils.resolveUrl
import com.net.retrofit.bean.CpCarBean
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import java.lang.ref.WeakReference

class AvatarImageProvider(
    private val data: CpCarBean, activity: FragmentActivity
) : FetchImageHolder {
    /**
     * Only a weak reference is kept, so a pending provider does not hold the activity; once it is
     * collected, each image request is answered with null.
     */
    private val activityRef = WeakReference(activity)

    override fun fetchImage(
        config: absllqlh_2,
        callback: (Bitmap?) -> Unit
    ) {
        // The key must match exactly, case included; any other key, null included, still gets a
        // null answer, so the player is always called back.
        if (config.abvqxjzf == "MountManProfile") {
            loadAvatarBitmap(data.avatar, callback)
        } else if (config.abvqxjzf == "MountWomanprofile") {
            loadAvatarBitmap(data.cpAvatar, callback)
        } else {
            callback(null)
        }
    }

    override fun fetchText(
        config: absllqlh_2, callback: (String?) -> Unit
    ) {
        callback(null)
    }

    override fun releaseResource(list: ArrayList<absllqlh_2>) {}

    fun loadAvatarBitmap(
        url: String?,
        callback: (Bitmap?) -> Unit
    ) {
        val activity = activityRef.get()
        if (activity == null) {
            callback(null)
            return
        }
        // The URL goes through resolveUrl before loading, and the bitmap reaches the callback
        // through the CpBuildSuccessDescBinding target.
        Glide.with(activity).asBitmap()
            .centerCrop().load(url.resolveUrl()).into(CpBuildSuccessDescBinding(2, callback))
    }
}
