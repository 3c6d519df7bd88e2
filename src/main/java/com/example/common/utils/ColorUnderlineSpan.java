/*
 * Underline span that, whenever text is drawn, passes its color and backgroundColor to the
 * absxjwpm_2 helpers on the paint, then turns on anti-aliasing and underlining.
 */
package com.example.common.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import androidx.transition.absxjwpm_2;

public class ColorUnderlineSpan extends UnderlineSpan {
    public final int backgroundColor;
    public final int color;

    public ColorUnderlineSpan(int color, int backgroundColor) {
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        absxjwpm_2.abcixpca(ds, this.color);
        absxjwpm_2.abfyvvtr(ds, this.backgroundColor);
        ds.setAntiAlias(true);
        ds.setUnderlineText(true);
    }
}
