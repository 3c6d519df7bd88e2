package com.lantaren.widgets.carfetchresource

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.ui.activity.LantaRenActivity

/**
 * Serves a mix resource request by its tag while the room is still open.
 * Unknown tags, a closed room and runtime errors all deliver null.
 */
class CarFetchDeliver(
    val activity: LantaRenActivity,
    val callback: (Bitmap?) -> Unit,
    val request: absllqlh_2,
    val fetchResource: CustomizedCarFetchResource
) : Runnable {
    override fun run() {
        val callback = callback
        val request = request
        val owner = fetchResource
        val activity = activity
        // A finishing or destroyed room answers with null at once instead of starting any load.
        if (activity.isFinishing || activity.isDestroyed) {
            callback(null)
            return
        }
        try {
            val key = request.abvqxjzf
            when (key) {
                "MountProfile1" -> owner.loadFromProvider(owner.provider, callback)
                "word1" -> {
                    // Only the "word1" tag copies abzjqhgw onto the owner, and it is set before
                    // loadWord is called.
                    owner.word = request.abzjqhgw
                    owner.loadWord(owner.source, callback)
                }
                else -> {
                    callback(null)
                }
            }
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught. The request is still answered, with null.
            callback(null)
        }
    }
}
