/*
 * Loads a parsed SVGA animation into the PK effect view once the view is ready. It starts playback
 * only when the lifecycle is at least CREATED, no PK start is pending and the mic list state is
 * PROGRESS.
 */
package com.lantaren.ui.fragment.pk

import model.PkState as PkStatus
import androidx.lifecycle.Lifecycle
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class PkMicLayoutSvgaListener(val fragment: LantaRenPkMicLayoutFragment) : SVGAParser.ParseCompletion{
    /**
     * A parse failure is ignored, and the effect view stays as it was.
     */
    override fun onError() {
    }

    override fun onComplete(entity: SVGAVideoEntity) {
        if (fragment.isViewReady){
            fragment.binding.effectView.setVideoItem(entity)
            if (fragment.lifecycle.currentState >= Lifecycle.State.CREATED && !fragment.isStartPkPending){
                if (fragment.viewModel.micList.value == PkStatus.PROGRESS){
                    fragment.binding.effectView.startAnimation()
                }
            }
        }
    }
}
