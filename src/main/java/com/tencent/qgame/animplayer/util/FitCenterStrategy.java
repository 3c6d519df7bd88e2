/*
 * Scales a video to fit entirely inside its layout, keeping its aspect ratio and centering it, and
 * remembers the size it chose for getRealSize().
 */
package com.tencent.qgame.animplayer.util;

import android.widget.FrameLayout;

import kotlin.Pair;

public final class FitCenterStrategy implements LayoutStrategy {
    public int height;
    public int width;

    @Override
    public final FrameLayout.LayoutParams computeLayoutParams(int i, int i2, int i3, int i4, FrameLayout.LayoutParams layoutParams) {
        float layoutWidth = i;
        float layoutHeight = i2;
        float videoRatio = (float) i3 / i4;
        // Shrink the side that would overflow so the whole video stays visible
        if (layoutWidth / layoutHeight > videoRatio) {
            i = (int) (videoRatio * layoutHeight);
        } else {
            // Example: layout 1000x1000 and video 2000x1000 give ratio 2. Since 1 is not above 2,
            // height becomes 1000/2 = 500, giving 1000x500.
            i2 = (int) (layoutWidth / videoRatio);
        }
        Pair size = new Pair<>(i, i2);
        int intValue = ((Number) size.getFirst()).intValue();
        int intValue2 = ((Number) size.getSecond()).intValue();
        if (intValue <= 0 && intValue2 <= 0) {
            return layoutParams;
        }
        this.width = intValue;
        this.height = intValue2;
        layoutParams.width = intValue;
        layoutParams.height = intValue2;
        // 17 is Gravity.CENTER, so the shrunk video sits in the middle of its parent.
        layoutParams.gravity = 17;
        return layoutParams;
    }

    @Override
    public final Pair<Integer, Integer> getRealSize() {
        return new Pair<>(Integer.valueOf(this.width), Integer.valueOf(this.height));
    }
}
