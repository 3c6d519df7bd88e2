/*
 * Shows an SVGA animation stretched as a nine-patch bubble, or a plain drawable otherwise. The
 * constructor creates a fixed-size offscreen bitmap with a Canvas on it and wraps that same bitmap
 * in a NinePatchDrawable. In onDraw, an SVGA drawable is first rendered into the bitmap by the
 * parent's onDraw. The nine-patch then paints the bitmap stretched to the view's bounds. Any other
 * drawable, or the placeholder when none is set, is drawn directly at full size.
 */
package com.example.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.opensource.svgaplayer.SVGADrawable
import java.net.MalformedURLException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.NoSuchAlgorithmException

class BubbleSvgaView: SVGAImageView2 {

    private val placeholderDrawable: Drawable? =
        resources.getDrawable(R.drawable.lantaren_bg_default_bubble)

    private val bubbleCanvas: Canvas
    private val bubbleNinePatch: NinePatchDrawable


    /**
     * Replaceable loader; the default forwards the URL to loadUrl on the view it receives.
     */
    var svgaLoader: SvgaLoader = DefaultSvgaLoader()

    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    constructor(context: Context): this(context, null)
    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    init {
        // The bitmap scales with display density: at density 3.0 it is 230 x 162 px, and at 2.0 it
        // is 153 x 108 px after toInt truncates.
        val bubbleBitmap = Bitmap.createBitmap((230 * resources.displayMetrics.density / 3.0).toInt(),
            (162 * resources.displayMetrics.density / 3.0).toInt(), Bitmap.Config.ARGB_8888)
        bubbleCanvas = Canvas(bubbleBitmap)

        //9.png
        val xDivs = intArrayOf(bubbleBitmap.width / 2, bubbleBitmap.width / 2 + 1)
        // xDivs above and yDivs here each hold the centre pixel index and the next one; for a 230
        // x 162 bitmap they are [115, 116] and [81, 82].
        val yDivs = intArrayOf(bubbleBitmap.height / 2, bubbleBitmap.height / 2 + 1)
        // The 84 bytes are filled exactly: 4 single bytes plus 20 ints, made up of 7 zeros, 4 div
        // values and 9 ones, all in native byte order.
        val buffer: ByteBuffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
        buffer.put(0x01.toByte())
        buffer.put(0x02.toByte())
        buffer.put(0x02.toByte())
        buffer.put(0x09.toByte())
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        for (i in xDivs.indices) buffer.putInt(xDivs[i])
        for (i in yDivs.indices) buffer.putInt(yDivs[i])
        for (i in 0..8) buffer.putInt(1)
        val chunk: ByteArray = buffer.array()
        // The NinePatch shares bubbleBitmap, so whatever onDraw later paints through bubbleCanvas
        // is what the drawable stretches.
        val patch = NinePatch(bubbleBitmap, chunk, null)
        bubbleNinePatch = NinePatchDrawable(BaseApplication.mContext.resources, patch)
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The bitmap keeps its pixels between frames, so it has to be cleared before each new SVGA
        // frame is drawn into it.
        if (drawable is SVGADrawable) {
            // 清空bubbleCanvas
            bubbleCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // 将svga绘制到bubbleCanvas
            super.onDraw(bubbleCanvas)
            // 将bubbleNinePatch绘制到原本的canvas
            bubbleNinePatch.setBounds(0, 0, width, height)
            bubbleNinePatch.draw(canvas)
        } else {
            (this.drawable ?: placeholderDrawable)?.apply {
                setBounds(0, 0, width, height)
            }?.draw(canvas)
        }
    }

    interface SvgaLoader {
        fun load(svgaImageView2: SVGAImageView2, url: String)
    }

    class DefaultSvgaLoader : SvgaLoader {
        override fun load(svgaImageView2: SVGAImageView2, url: String) {
            svgaImageView2.loadUrl(url)
        }
    }
}
