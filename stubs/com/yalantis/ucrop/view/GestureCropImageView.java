// Stand-in for uCrop's GestureCropImageView (com.yalantis.ucrop.view): the image under the crop
// frame; it keeps the crop rectangle the frame hands it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.widget.ImageView;

public class GestureCropImageView extends ImageView {
    private final RectF cropRect = new RectF();

    public GestureCropImageView(Context context) {
        super(context);
    }

    public void setCropRect(RectF cropRect) {
        this.cropRect.set(cropRect);
    }

    public RectF getCropRect() {
        return cropRect;
    }
}
