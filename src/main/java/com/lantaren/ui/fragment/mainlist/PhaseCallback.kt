/*
 * Maps the current frame of an SVGA animation to the ranking category the page should show,
 * writing it to the page's carouselPhase on each step.
 */
package com.lantaren.ui.fragment.mainlist

import com.opensource.svgaplayer.SVGACallback
import com.lantaren.ui.fragment.mainlist.MainLantaRenRankingEnterChildPage.CarouselPhase

class PhaseCallback(
    private val page: MainLantaRenRankingEnterChildPage,
) : SVGACallback {
    /**
     * Frames 58 to 114 give ROOM_PK, 115 to 179 give CHARM_CP, and any other frame, such as 0 or
     * 200, gives WEALTH_CP.
     */
    override fun onStep(frameIndex: Int)
    {
        // Frame ranges of the animation decide which ranking is shown
        page.carouselPhase = when (frameIndex) {
            in 58 until 115 ->
                CarouselPhase.ROOM_PK

            in 115 until 180 ->
                CarouselPhase.CHARM_CP

            else ->
                CarouselPhase.WEALTH_CP
        }
    }

    override fun onFinished()
    {
    }

    override fun onRepeat()
    {
        // Each loop restart resets the phase to WEALTH_CP, the same phase that early frames give.
        page.carouselPhase = CarouselPhase.WEALTH_CP
    }

}
