// Stand-in for uCrop's OverlayView (com.yalantis.ucrop.view): the crop frame over the image. The
// app reads its crop rectangle and its change listener when a frame animation ends.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;

public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private OverlayViewChangeListener callback;

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public OverlayViewChangeListener getOverlayViewChangeListener() {
        return callback;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener callback) {
        this.callback = callback;
    }
}
