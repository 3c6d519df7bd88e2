/*
 * Contract for sizing a video view inside a layout and reporting the size last computed.
 */
package com.tencent.qgame.animplayer.util;

import android.widget.FrameLayout;

import kotlin.Pair;

public interface LayoutStrategy {
    FrameLayout.LayoutParams computeLayoutParams(int i, int i2, int i3, int i4, FrameLayout.LayoutParams layoutParams);

    Pair<Integer, Integer> getRealSize();
}
