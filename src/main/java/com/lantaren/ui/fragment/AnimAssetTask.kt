/*
 * Plays an asset on a gift view when run, but only if activeAnims still maps the binding to the
 * same instance, compared by reference, that was captured at creation, so an animation that has
 * been replaced is left alone.
 */
package com.lantaren.ui.fragment

import anim.bitmap.BitmapFetcher
import app.lantaren.binding.GiftRepeatViewBinding
import com.example.common.widget.playresource.PlayMp4SvgaResourceView

class AnimAssetTask(
    val fragment: LantaRenAnimFragment,
    val key: GiftRepeatViewBinding,
    val expected: Any,
    val svgaView: PlayMp4SvgaResourceView,
    val assetName: String,
    val callback: BitmapFetcher
) : Runnable {
    override fun run() {
        if (fragment.activeAnims[key] === expected) {
            svgaView.playAssetSeamlessly(assetName, callback)
        }
    }
}
