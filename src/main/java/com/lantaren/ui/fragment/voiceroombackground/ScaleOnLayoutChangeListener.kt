/*
 * Applies the same cover-and-enlarge matrix as the PK background in the fragment, but waits for
 * the image view's next layout pass, when its width and height are known.
 */
package com.lantaren.ui.fragment.voiceroombackground

import android.view.View
import android.widget.ImageView
import kotlin.math.max

class ScaleOnLayoutChangeListener(private val imageView: ImageView) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int,
        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first, so it runs at most once per registration, even when a check below returns
        // early.
        view.removeOnLayoutChangeListener(this)
        val drawable = imageView.drawable ?: return
        val dw = drawable.intrinsicWidth.takeIf { it > 0 } ?: return
        val dh = drawable.intrinsicHeight.takeIf { it > 0 } ?: return
        val vw = imageView.width.toFloat()
        val vh = imageView.height.toFloat()
        // Covers the view on both axes, then enlarges by 4%. translateX centers the overflow
        // horizontally and keeps the top edge aligned.
        val baseScale = max(vw / dw, vh / dh) * 1.04f
        val translateX = (vw - dw * baseScale) / 2f
        val matrix = android.graphics.Matrix()
        matrix.setScale(baseScale, baseScale)
        matrix.postTranslate(translateX, 0f)
        imageView.imageMatrix = matrix
    }
}
