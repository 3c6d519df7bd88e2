/*
 * Makes the view fill its parent whatever the video's aspect ratio.
 */
package com.tencent.qgame.animplayer.util;

import android.widget.FrameLayout;

import kotlin.Pair;

public final class MatchParentStrategy implements LayoutStrategy {
    public int height;
    public int width;

    @Override
    public final FrameLayout.LayoutParams computeLayoutParams(int i, int i2, int i3, int i4, FrameLayout.LayoutParams layoutParams) {
        // -1 is MATCH_PARENT. The layout size, not the video size, is stored as the real size.
        layoutParams.width = -1;
        layoutParams.height = -1;
        this.width = i;
        this.height = i2;
        return layoutParams;
    }

    @Override
    public final Pair<Integer, Integer> getRealSize() {
        return new Pair<>(Integer.valueOf(this.width), Integer.valueOf(this.height));
    }
}
