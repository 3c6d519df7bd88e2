package com.lantaren.ui.fragment.thirtyMic;

public final class SeatLayoutInitTask implements Runnable {
    public final ThirtyMicSeatLayoutFragment fragment;

    public SeatLayoutInitTask(ThirtyMicSeatLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ThirtyMicSeatLayoutFragment fragment = this.fragment;
        // Show the tooltip once, as long as the fragment is still attached
        if (fragment.isAdded() && !fragment.tooltipShown) {
            fragment.showMoreSeatsTooltip(true);
            // The flag is set after showing so that a later run of this task does not show the
            // tooltip again.
            fragment.tooltipShown = true;
        }
    }
}
