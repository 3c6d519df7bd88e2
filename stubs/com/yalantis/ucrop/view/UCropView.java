// Stand-in for uCrop's UCropView (com.yalantis.ucrop.view): the crop screen's image view and its
// crop frame. The app reaches the image view from the frame's change listener.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        addView(cropImageView);
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }
}
