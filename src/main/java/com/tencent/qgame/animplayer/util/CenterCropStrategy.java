/*
 * Scales a video to cover its whole layout while keeping its aspect ratio, centering it so
 * overflow is cropped, and records the size chosen.
 */
package com.tencent.qgame.animplayer.util;

import android.widget.FrameLayout;

import kotlin.Pair;

public final class CenterCropStrategy implements LayoutStrategy {
    public int height;
    public int width;

    @Override
    public final FrameLayout.LayoutParams computeLayoutParams(int i, int i2, int i3, int i4, FrameLayout.LayoutParams layoutParams) {
        float layoutWidth = i;
        float layoutHeight = i2;
        float videoRatio = (float) i3 / i4;
        // Grow the short side so the video covers the whole layout
        if (layoutWidth / layoutHeight > videoRatio) {
            i2 = (int) (layoutWidth / videoRatio);
        } else {
            // Example: layout 1000x1000 and video 2000x1000 give ratio 2. Since 1 is not above 2,
            // width becomes 2*1000 = 2000, for a 2000x1000 view.
            i = (int) (videoRatio * layoutHeight);
        }
        Pair size = new Pair<>(i, i2);
        int intValue = ((Number) size.getFirst()).intValue();
        int intValue2 = ((Number) size.getSecond()).intValue();
        // The params are returned untouched, and the stored size is left as before, only when both
        // sides are non-positive.
        if (intValue <= 0 && intValue2 <= 0) {
            return layoutParams;
        }
        this.width = intValue;
        this.height = intValue2;
        layoutParams.width = intValue;
        layoutParams.height = intValue2;
        layoutParams.gravity = 17;
        return layoutParams;
    }

    @Override
    public final Pair<Integer, Integer> getRealSize() {
        return new Pair<>(Integer.valueOf(this.width), Integer.valueOf(this.height));
    }
}
