/*
 * Receives the result of parsing the PK background SVGA. A parse error still starts the start-PK
 * animation without setting a video. A successful parse sets the video on svgaPkingBg and then
 * starts the animation, but only while the fragment's view is ready.
 */
package com.lantaren.ui.fragment.pk;

import databinding.VoiceroomFragmentPkMicLayoutBinding;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public final class PkSvgaCallback implements SVGAParser.ParseCompletion {
    public final LantaRenPkMicLayoutFragment fragment;

    public PkSvgaCallback(LantaRenPkMicLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.opensource.svgaplayer.SVGAParser.ParseCompletion
    public final void onError() {
        this.fragment.playStartPkAnim();
    }

    @Override // com.opensource.svgaplayer.SVGAParser.ParseCompletion
    public final void onComplete(SVGAVideoEntity videoItem) {
        LantaRenPkMicLayoutFragment lantaRenPkMicLayoutFragment = this.fragment;
        // If the view is no longer ready when parsing finishes, the parsed video is dropped and
        // playStartPkAnim is not called at all, unlike on the error path.
        if (lantaRenPkMicLayoutFragment.isViewReady) {
            ((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).svgaPkingBg.setVideoItem(videoItem);
            lantaRenPkMicLayoutFragment.playStartPkAnim();
        }
    }
}
