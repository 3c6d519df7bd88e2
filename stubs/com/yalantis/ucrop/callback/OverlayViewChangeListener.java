// Stand-in for uCrop's OverlayViewChangeListener (com.yalantis.ucrop.callback).
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
