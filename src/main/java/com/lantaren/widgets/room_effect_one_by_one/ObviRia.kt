/*
 * Defines the base type for queued room effects. A subclass starts its animation in play and
 * answers the image and text requests that the player forwards while that item is current. Shared
 * helpers cover three jobs. One loads a bitmap with Glide and hands back the bitmap, or null on
 * failure, through a callback. One renders a view into a bitmap taken from the player's size-keyed
 * cache. One cuts text to fit a pixel width with a trailing "...". Because captureView reuses
 * cached bitmaps, each capture at the same size overwrites the bitmap returned before.
 */
package com.lantaren.widgets.room_effect_one_by_one

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.resolveUrl
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.widgets.room_effect_one_by_one.system_banner.AllRoomGiftEffect
import imageloader.GlideTarget
import java.lang.ref.WeakReference

/**
 * 房间效果基类
 */
abstract class ObviRia {

    /* ---------- 公共 API ---------- */

    abstract fun play(player: ObviRiaPlayer)

    /* ---------- 扩展 API ---------- */

    open fun isAllRoomGift(): Boolean = this is AllRoomGiftEffect

    /** 用户点击礼物效果区域时触发，默认无操作 */
    open fun onTap() {}

    /* ---------- 资源填充 ---------- */

    abstract fun fetchImage(
        player: ObviRiaPlayer,
        config: absllqlh_2,
        result: (Bitmap?) -> Unit
    )

    /**
     * Like fetchImage, the item must call result in every path, passing null when it has no text,
     * so the playing animation gets an answer.
     */
    abstract fun fetchText(
        player: ObviRiaPlayer,
        config: absllqlh_2,
        result: (String?) -> Unit
    )


    /* ---------- 公共工具方法 ---------- */

    class BitmapTarget(result: (Bitmap?) -> Unit, width: Int, height: Int) :
        GlideTarget<Bitmap>(
            width,
            height
        ) {

        // Held strongly so the callback stays alive until the load delivers its result.
        private val callbackRef = result
        // Glide delivers the decoded bitmap here, and it goes straight to the caller's callback.
        override fun onResourceReady(resource: Bitmap) {
            callbackRef.invoke(resource)
        }

        // A failed load still invokes the callback, with null, so callers can go on without an
        // image.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            callbackRef.invoke(null)
        }

        // Clearing does not invoke the callback again, so each load reports at most once through
        // ready or failed.
        override fun onLoadCleared(placeholder: Drawable?) {}

    }

    /** [loadImage] of this url. */
    fun String?.loadImageFromUrl(callback: (Bitmap?) -> Unit) = loadImage(this, callback)

    //下载图片
    fun loadImage(url: String?, result: (Bitmap?) -> Unit, activity:LantaRenActivity?=null) {
        // Without an activity the application context is used, so the load follows the application
        // lifecycle instead of a screen's.
        val context = activity ?: BaseApplication.mContext
        val real = resolveUrl(url)
        // Every load asks for a 150×150 target, whatever the source image size.
        Glide.with(context).asBitmap().dontAnimate()
            .load(real)
            .into(
                BitmapTarget(
                    result,
                    150,
                    150
                )
            )
    }

    /* ---------- capture util ---------- */
    fun captureView(player: ObviRiaPlayer, targetW: Int, targetH: Int, view: View): Bitmap {
        // Measuring with EXACTLY specs forces the view to targetW×targetH, even if it is detached
        // or was never laid out.
        view.requestLayout()
        /* measure and lay out at exactly the target size */
        view.measure(
            View.MeasureSpec.makeMeasureSpec(targetW, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(targetH, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, targetW, targetH)

        // A 300×120 capture uses key "300-120", so all captures of that size share one bitmap and
        // one canvas.
        val key = "${targetW}-${targetH}"
        val bitmap = player.bitmapCache.getOrPut(key) {
            // Bitmap.createBitmap throws for a width or height of zero or less, so both targets
            // must be positive.
            Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888)
        }
        // The canvas is keyed by the bitmap instance, so the canvas bound to a reused bitmap is
        // reused too.
        val canvas = player.canvasCache.getOrPut(bitmap) {
            Canvas(bitmap)
        }
        // After layout, view.width equals targetW, so the scale here is 1, for example 300 / 300.
        val scale = bitmap.width.toFloat() / view.width.toFloat()

        val matrix = Matrix().apply { setScale(scale, scale) }
        canvas.matrix = matrix
        // The bitmap still holds the previous capture of this size, so it is cleared to
        // transparent before drawing.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        view.draw(canvas)
        // The caller gets the shared cached bitmap, and ObviRiaPlayer.release recycles it.
        return bitmap
    }

    /** [ellipsizeText] of this text. */
    @JvmName("ellipsizeTextOf")
    fun String.ellipsizeText(paint: TextPaint, maxWidth: Int): String = ellipsizeText(this, paint, maxWidth)

    /* ---------- 省略号处理 ---------- */
    fun ellipsizeText(text: String, paint: TextPaint, maxWidth: Int): String {
        // Empty text, or text that already fits, is returned unchanged without building a layout.
        if (text.isEmpty() || paint.measureText(text) <= maxWidth) return text
        // The wrap width leaves room for the ellipsis. With maxWidth 200 and "..." measuring 20,
        // the first line breaks at 180 px.
        val layout = StaticLayout(
            text, paint, (maxWidth - paint.measureText("...")).toInt().coerceAtLeast(0),
            Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
        )
        // This is the character index just past the first wrapped line.
        val end = layout.getLineEnd(0)
        // If the first line holds all the text, nothing is cut. Otherwise the first line is kept
        // and "..." is appended.
        return if (end < text.length) text.substring(0, end) + "..." else text
    }
}
