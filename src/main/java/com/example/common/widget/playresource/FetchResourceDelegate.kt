/*
 * Forwards image and text requests to the wrapped fetcher only while its seamless-playback state
 * is not cancelled and a fetcher is set; otherwise the callback gets null at once.
 */
package com.example.common.widget.playresource

import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.absllqlh_2

class FetchResourceDelegate(
        private val state: PlayMp4SvgaResourceView.PlayState,
        private val delegate: FetchImageHolder?
) : FetchImageHolder {

    override fun fetchImage(config: absllqlh_2, loadImage: (Bitmap?) -> Unit) {
        // Checked on every request, so a state cancelled by releaseState still answers the player,
        // just with null.
        if (state.cancelled.not() && delegate != null) {
            delegate.fetchImage(config, loadImage)
        } else {
            loadImage.invoke(null)
        }
    }

    override fun fetchText(config: absllqlh_2, loadText: (String?) -> Unit) {
        if (state.cancelled.not() && delegate != null) {
            delegate.fetchText(config, loadText)
        } else {
            loadText.invoke(null)
        }
    }

    override fun releaseResource(configList: java.util.ArrayList<absllqlh_2>) {
        // Release is forwarded even after cancellation.
        delegate?.releaseResource(configList)
    }
}
