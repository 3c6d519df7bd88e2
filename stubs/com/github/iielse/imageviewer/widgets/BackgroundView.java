// Stand-in for the iielse image viewer's BackgroundView (com.github.iielse.imageviewer.widgets), not
// served by any registry (JitPack only): the full-screen viewer's backdrop. The app calls it under the
// library's names: changeToBackgroundColor(color) sets the color at once, updateBackgroundColor(fraction, from, to) sets
// the color blended from `from` to `to` by fraction (0 gives from, 1 gives to).
package com.github.iielse.imageviewer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public class BackgroundView extends View {
    public BackgroundView(Context context) {
        super(context);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeToBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void updateBackgroundColor(float fraction, int from, int to) {
        setBackgroundColor(ColorUtils.blendARGB(from, to, Math.max(0f, Math.min(1f, fraction))));
    }
}
