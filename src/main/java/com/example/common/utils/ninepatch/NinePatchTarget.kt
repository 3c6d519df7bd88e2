/*
 * Loads a bitmap through Glide and shows it on a view as a nine-patch drawable when it carries
 * nine-patch data, or as a plain bitmap otherwise. The view is tagged with the url at
 * construction. A result is applied only if the tag still matches, so a newer load on the same
 * view takes precedence. The bitmap's density is adjusted before its type is chosen. If building
 * the drawable fails, the placeholder resource is used, set as the image or the background
 * according to useImageView.
 */
package com.example.common.utils.ninepatch

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.ImageView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Both sizes equal Glide's SIZE_ORIGINAL value, so the bitmap arrives at its source size and is
 * not scaled to the view.
 */
class NinePatchTarget(
    view: View,
    private val url: String,
    private val placeholderRes: Int,
    private val autoMirror: Boolean,
    private val useImageView: Boolean,
    private val density: Int? = null,
) :
    CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {

    /**
     * Held weakly so a pending load does not keep the view alive; each use checks for null.
     */
    private val viewRef = WeakReference(view)

    init {
        view.setTag(R.id.view_nine_patch_loading_url, url)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // On failure the placeholder is always set as the background, even when useImageView is
        // true.
        viewRef.get()?.setBackgroundResource(placeholderRes)
    }

    /**
     * Clearing the load leaves whatever drawable the view already shows.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        val view = viewRef.get()
        if (view != null && view.getTag(R.id.view_nine_patch_loading_url) == url) {
            val nineDrawable = try {
                val context = BaseApplication.mContext
                val res = context.resources
                val targetDensity = density ?: res.displayMetrics.densityDpi
                if (bitmap.density == 0) bitmap.density = 160 // 未设置密度时按 mdpi 处理
                // Density changes only when the ratio is off by more than 10%. For example, 480
                // against 160 gives |3 - 1| = 2, so the bitmap becomes 480, while 440 against 420
                // gives about 0.048 and is left alone.
                if (targetDensity != bitmap.density && targetDensity > 0 && abs(
                        targetDensity.toFloat().div(bitmap.density) - 1
                    ) > 0.1f
                ) {
                    bitmap.density = targetDensity
                }
                val chunk = bitmap.ninePatchChunk
                // A compiled chunk is checked first; only bitmaps without one are tested for raw
                // nine-patch borders.
                val type = if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                    BitmapType.NinePatch
                } else if (NinePatchChunk.isRawNinePatch(bitmap)) {
                    BitmapType.RawNinePatch
                } else {
                    BitmapType.PlainImage
                }
                when (type) {
                    BitmapType.PlainImage -> {
                        // Plain images are shown as an ordinary bitmap drawable.
                        BitmapDrawable(res, bitmap).apply {
                            isAutoMirrored = autoMirror
                        }
                    }
                    BitmapType.NinePatch -> {
                        val instance = BitmapType.NinePatch.toChunk(bitmap)
                        NinePatchDrawable(
                            res,
                            bitmap,
                            instance.data,
                            instance.padding,
                            null
                        ).apply {
                            isAutoMirrored = autoMirror
                        }
                    }
                    BitmapType.RawNinePatch -> {
                        val instance = BitmapType.RawNinePatch.toChunk(bitmap)
                        // For raw nine-patches a new bitmap is built from the chunk, and that
                        // bitmap, not the loaded one, backs the drawable.
                        val copy = BitmapType.RawNinePatch.toBitmap(res, bitmap, instance)
                        NinePatchDrawable(
                            res, copy, instance.data, instance.padding, null
                        ).apply {
                            isAutoMirrored = autoMirror
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception leaves the drawable null, which selects the placeholder below.
                e.printStackTrace()
                null
            }
            // The drawable goes into the view as its image only when requested and the view really
            // is an ImageView; otherwise it becomes the background.
            if (useImageView && view is ImageView) {
                if (nineDrawable == null) {
                    view.setImageResource(placeholderRes)
                } else {
                    view.setImageDrawable(nineDrawable)
                }
            } else {
                if (nineDrawable == null) {
                    view.setBackgroundResource(placeholderRes)
                } else {
                    view.background = nineDrawable
                }
            }
        }
    }
}
