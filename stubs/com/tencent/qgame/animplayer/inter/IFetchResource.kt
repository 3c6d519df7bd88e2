// Stand-in for VAP (com.tencent.qgame.animplayer.inter.IFetchResource), written from the app's calls: the
// app's source of the images and texts an animation's replaceable elements show.
package com.tencent.qgame.animplayer.inter

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.Resource

interface IFetchResource {
    fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit)

    fun fetchText(resource: Resource, result: (String?) -> Unit)

    fun releaseResource(resources: ArrayList<Resource>)
}
