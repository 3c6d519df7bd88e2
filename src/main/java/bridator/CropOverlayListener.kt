package bridator

import android.graphics.RectF
import com.yalantis.ucrop.callback.OverlayViewChangeListener
import com.yalantis.ucrop.view.UCropView

/** Set on a crop view's frame: a moved frame becomes the crop rectangle of [cropView]'s image. */
class CropOverlayListener(val cropView: UCropView) : OverlayViewChangeListener {
    override fun onCropRectUpdated(cropRect: RectF) {
        cropView.cropImageView.setCropRect(cropRect)
    }
}
