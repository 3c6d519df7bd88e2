/*
 * Starts a win-result animation in one slot of a LuckyGiftWinAnimOverlayView when run, if the
 * overlay is still attached and the slot is still playing under the same comboId captured at
 * creation. In that case it sets a play listener built from the slot, the callback, the overlay
 * and the comboId on the slot's resource view. It then starts playback of the gift name with the
 * combo-hit resource.
 */
package com.lantaren.ui.view;

import com.example.common.widget.playresource.PlayMp4SvgaResourceView;
import com.lantaren.widgets.combo_hit_gift.CrownOrbFetchResource;

public final class WinResultAnimTask implements Runnable {
    /**
     * This is handed to the play listener and not invoked here.
     */
    public final LuckyGiftWinAnimOverlayView.CrownOrbRequest resultCallback;
    public final CrownOrbFetchResource comboHitInfo;
    public final long comboId;
    public final LuckyGiftWinAnimOverlayView.CrownOrbSlot winState;
    public final LuckyGiftWinAnimOverlayView overlayView;
    public final String giftName;

    public WinResultAnimTask(LuckyGiftWinAnimOverlayView overlayView, LuckyGiftWinAnimOverlayView.CrownOrbSlot winState, long comboId, String giftName, CrownOrbFetchResource comboHitInfo, LuckyGiftWinAnimOverlayView.CrownOrbRequest resultCallback2) {
        this.overlayView = overlayView;
        this.winState = winState;
        this.comboId = comboId;
        this.giftName = giftName;
        this.comboHitInfo = comboHitInfo;
        this.resultCallback = resultCallback2;
    }

    @Override
    public final void run() {
        LuckyGiftWinAnimOverlayView overlayView = this.overlayView;
        if (overlayView.isAttachedToWindow()) {
            LuckyGiftWinAnimOverlayView.CrownOrbSlot winState = this.winState;
            // Play only if the slot is still showing the same combo
            if (winState.playing) {
                long slotPlayId = winState.playId;
                long comboId = this.comboId;
                // A different playId means the slot now belongs to another combo. This task then
                // does nothing, and the callback is not reached.
                if (slotPlayId == comboId) {
                    LuckyGiftWinAnimOverlayView$playWinResultAnim$2$abzjqhgw playListener = new LuckyGiftWinAnimOverlayView$playWinResultAnim$2$abzjqhgw(winState,
                            resultCallback, overlayView, comboId);
                    PlayMp4SvgaResourceView resourceView = winState.resourceView;
                    // The listener is set before startPlay, so it is already in place when
                    // playback begins.
                    resourceView.setOnPlayAnimListener(playListener);
                    resourceView.startPlay(giftName, comboHitInfo);
                }
            }
        }
    }
}
