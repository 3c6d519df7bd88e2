/*
 * Sizes and positions a LuckyPoolProgressView's fill view and fire indicator for a progress
 * fraction, and does nothing while the view's width is zero. The fill covers that fraction of the
 * width left after an inset on each side. It starts at the left edge, or at the right edge in RTL.
 * The indicator is centered on the fill's end and mirrored in RTL.
 */
package com.lantaren.ui.view;

import android.view.View;
import android.widget.ImageView;

public final class PoolProgressLayoutTask implements Runnable {
    /**
     * This is the fraction of the inner width to fill, used without clamping.
     */
    public final float progress;
    public final LuckyPoolProgressView progressView;

    public PoolProgressLayoutTask(LuckyPoolProgressView progressView, float progress) {
        this.progressView = progressView;
        this.progress = progress;
    }

    @Override
    public final void run() {
        LuckyPoolProgressView progressView = this.progressView;
        int width = progressView.getWidth();
        if (width > 0) {
            boolean isRtl = progressView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int inset = progressView.getProgressInset();
            int fillHeight = progressView.getHeight() - inset * 2;
            if (fillHeight < 0) {
                fillHeight = 0;
            }
            // With width 200, inset 10 and progress 0.25, this gives (200 - 20) * 0.25 = 45. The
            // fill's height becomes 0 when the insets exceed the height.
            float fillWidthExact = (float) (width - inset * 2) * progress;
            int fillWidth = (int) fillWidthExact;
            View progressFill = progressView.getFillView();
            progressFill.getLayoutParams().height = fillHeight;
            progressFill.getLayoutParams().width = fillWidth;
            // In RTL the fill grows from the right edge
            progressFill.setTranslationX(isRtl ? (float) (width - inset - fillWidth) : inset);
            progressFill.setScaleX(1.0F);
            progressFill.requestLayout();
            ImageView progressIndicator = progressView.getFireView();
            // INVISIBLE rather than GONE, so the hidden indicator keeps its space.
            progressIndicator.setVisibility(progress < 0.02F ? View.INVISIBLE : View.VISIBLE);
            int indicatorWidth = progressIndicator.getWidth();
            // Centering needs the indicator's measured width, so before measurement only its
            // visibility is updated.
            if (indicatorWidth > 0) {
                // Center the indicator on the end of the fill
                progressIndicator.setTranslationX((isRtl ? width - inset - fillWidthExact : inset + fillWidthExact) - indicatorWidth / 2.0F);
                progressIndicator.setScaleX(isRtl ? -1.0F : 1.0F);
            }
        }
    }
}
