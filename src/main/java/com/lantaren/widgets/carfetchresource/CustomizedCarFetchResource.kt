/*
 * Supplies images to the animation player's fetch interface. Text fetches always answer null.
 * Image fetches are posted to the UI thread as a CarFetchDeliver that receives this instance. Two
 * loaders serve that path: createTextImage renders one line of text into a bitmap enlarged by
 * scale, and loadImageFromUrl loads a bitmap through Glide. The activity is held weakly;
 * fetchImage and both loaders answer null when it is gone. createTextImage leaves state behind:
 * isRtl for the last text, and the bitmap field, which releaseResource clears.
 */
package com.lantaren.widgets.carfetchresource

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.emicaluclator.loancalculations.R
import com.lantaren.utils.BitmapUtils
import com.example.common.utils.resolveUrl
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.ui.activity.LantaRenActivity
import androidx.core.content.ContextCompat as DrawableLoader
import textdirection.TextDirectionChecker
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil

class CustomizedCarFetchResource(
    roomActivity: LantaRenActivity,
    private val firstText: String?,
    private val secondText: String?,
    private val ellipsize: Boolean = false,
) : FetchImageHolder {


    /**
     * Held weakly, so this object does not keep the activity from being collected.
     */
    private val activityRef = WeakReference(roomActivity)

    var index = -1
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    // 配置参数优化
    val scale = if ((roomActivity.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as? ActivityManager)?.isLowRamDevice == true // 低配设备
    ) 2 else 4

    private var isRtl: Boolean = false
    private var lastText: String? = null

    /**
     * Written by createTextImage and releaseResource. Volatile, so a write on one thread is seen
     * by reads on another.
     */
    @Volatile
    var bitmap: Bitmap? = null
    var animPlayer: AnimConfig? = null
    var playerConfig: com.tencent.qgame.animplayer.mix.abvqxjzf_2? = null

    // The names LantaRenPlayResourceView and CarFetchDeliver use for the fields above and the two loads.
    var lastConfig: AnimConfig? by this::animPlayer
    var parsedConfig: com.tencent.qgame.animplayer.mix.abvqxjzf_2? by this::playerConfig
    var lastFrame: Int by this::index
    val reverse get() = isRtl
    var word: String? = null
    val key get() = word
    val provider get() = firstText
    val source get() = secondText

    fun loadFromProvider(url: String?, callback: (Bitmap?) -> Unit) = loadImageFromUrl(url ?: "", callback)

    fun loadWord(text: String?, callback: (Bitmap?) -> Unit) = createTextImage(text, callback)


    override fun fetchText(config: absllqlh_2, callback: (String?) -> Unit) {
        callback(null)
    }

    override fun fetchImage(
        config: absllqlh_2,
        callback: (Bitmap?) -> Unit,
    ) {
        // 确保只会回调一次
        val called = AtomicBoolean(false)
        val safeCallback: (Bitmap?) -> Unit = { bm ->
            if (called.compareAndSet(false, true)) {
                callback(bm)
            }
        }

        val host = activityRef.get()
        // A finishing or destroyed activity gets null at once instead of a posted load.
        if (host == null || host.isFinishing || host.isDestroyed) {
            safeCallback(null)
            return
        }

        // 在主线程执行图片加载
        host.runOnUiThread(CarFetchDeliver(host, safeCallback, config, this))
    }

    fun createTextImage(text: String?, callback: (Bitmap?) -> Unit) {
        val host = activityRef.get()
        if (host == null) {
            callback(null)
            return
        }

        // Text starts at 8sp: with scaledDensity 3 the paint is 24px.
        val originalTextSize = 8f
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = host.resources.displayMetrics.scaledDensity * originalTextSize
        }

        val boudnds = Rect()
        // Runs of CR, LF and the Unicode line and paragraph separators become one space, so the
        // text stays on one line.
        var textContent = text ?: ""
        // 替换换行字符
        textContent = textContent.replace("[\\r\\n\\u2028\\u2029]+".toRegex(), " ")

        // 获取文本的边界信息
        if (textContent.isNotEmpty()) {
            // Empty text skips this step, so the bounds stay zero and the height comes from the
            // font metrics alone.
            paint.getTextBounds(textContent, 0, textContent.length, boudnds)
        }
        val metrics = paint.fontMetrics
        // The height spans from the higher of the two tops to the lower of the two bottoms, so
        // glyphs reaching outside the font metrics are counted.
        val textHeight = kotlin.math.max(metrics.bottom, boudnds.bottom.toFloat()) -
                kotlin.math.min(metrics.top, boudnds.top.toFloat())
        //限制一下字体
        val border = 21

        // Text taller than 21px is shrunk in proportion: a 28px height at a 24px size gives 21 /
        // 28 × 24 = 18px.
        if (textHeight > border) {
            paint.textSize = border / textHeight * paint.textSize
        }
        val maxTextWidth = 2048 / scale - 2

        // Only when ellipsize is set is the text cut to maxTextWidth before it is measured.
        if (ellipsize) {
            textContent = TextUtils.ellipsize(
                textContent,
                paint,
                maxTextWidth.toFloat(),
                TextUtils.TruncateAt.END
            ).toString()
        }

        // 文本确定后再判断文本方向
        isRtl = TextDirectionChecker.heuristic.isRtl(textContent, textContent.length)

        // Measured at the unscaled size. The width decides whether a wide image is used.
        val baseImgWidth = ceil(Layout.getDesiredWidth(textContent, paint).toDouble()).toInt()

        // 大图
        val bigImg = ellipsize && baseImgWidth > 150

        // A wide image is the measured width plus 2. All other text gets a fixed 150 × 25 badge,
        // which is 600 × 100 at scale 4.
        val imgWidth = baseImgWidth.let { if (ellipsize && it > 150) it + 2 else 150 }
        val imgHeight = 25

        val scaledWidth = imgWidth * scale
        val scaledHeight = imgHeight * scale
        var bitmap: Bitmap? = null

        // Allocation or drawing can throw OutOfMemoryError. That leaves bitmap null and falls back
        // to the code below.
        try {
            // 创建位图
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 是否使用大图
            if (!bigImg) {
                // 绘制背景
                DrawableLoader.getDrawable(host, R.drawable.bg_customized_car_name)?.apply {
                    // The badge background fills the whole scaled bitmap. Wide images get no
                    // background.
                    setBounds(0, 0, scaledWidth, scaledHeight)
                    draw(canvas)
                }
            }

            // 创建文本绘制区域
            val textPaint = TextPaint(paint).apply {
                // The font size is scaled by the same factor as the bitmap, so the text matches
                // the scaled resolution.
                textSize *= scale
                color = Color.parseColor("#FFE077")
            }

            val rectPadding = 4
            // Badges keep 4 × scale on each side: 16px at scale 4, leaving 600 − 32 = 568px for
            // text.
            val paddingLeft = if (bigImg) 0 else rectPadding * scale

            val textDrawWidth = scaledWidth - paddingLeft * 2

            if (!bigImg) {
                // Badge text is cut again at the scaled size, because the badge width is fixed
                // whatever ellipsize says.
                textContent = TextUtils.ellipsize(
                    textContent,
                    textPaint,
                    textDrawWidth.toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
            }
            // 创建静态布局
            val staticLayout = StaticLayout.Builder
                .obtain(textContent, 0, textContent.length, textPaint, textDrawWidth)
                .setAlignment(
                    if (bigImg) Layout.Alignment.ALIGN_NORMAL else Layout.Alignment.ALIGN_CENTER
                )
                .setTextDirection(if (isRtl) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR)
                .setIncludePad(true)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setEllipsizedWidth(textDrawWidth)
                .build()

            canvas.apply {
                save()
                // Moves the origin past the left padding and down by half the spare height,
                // centring the single line vertically.
                translate(paddingLeft.toFloat(), (scaledHeight - staticLayout.height) / 2f)
                staticLayout.draw(this)
                restore()
            }

        } catch (e: OutOfMemoryError) {
            bitmap = null

        }
        // Only a wide image is kept in the bitmap field. A badge or a failed render leaves the
        // field null.
        if (bigImg) {
            this.bitmap = bitmap
        } else {
            this.bitmap = null
        }

        // When a wide image is kept, the callback instead gets createTextBitmap called with empty
        // text. After a failed render it gets one built from the original text. Otherwise it gets
        // the rendered badge.
        if (this.bitmap != null) {
            bitmap = BitmapUtils.createTextBitmap(host, "")
        } else if (bitmap == null) {
            // 创建失败显示原文
            bitmap = BitmapUtils.createTextBitmap(host, text)
        }
        callback(bitmap)

        return
    }

    override fun releaseResource(list: ArrayList<absllqlh_2>) {
        // Clears the stored wide text image.
        bitmap = null
    }

    fun loadImageFromUrl(url: String, callback: (Bitmap?) -> Unit) {
        val host = activityRef.get()
        if (host == null) {
            callback(null)
            return
        }

        // Glide.with(host) ties the request to the activity's lifecycle, and a CustomTarget built
        // without a size requests the image at its original size.
        val call = Glide.with(host)
            .asBitmap()
            .dontAnimate()
            .load(url.resolveUrl())

        // The callback is invoked once, with null when the load fails or is cleared first.
        val delivered = AtomicBoolean(false)
        call.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                bitmap: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                if (delivered.compareAndSet(false, true)) callback.invoke(bitmap)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (delivered.compareAndSet(false, true)) callback.invoke(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                if (delivered.compareAndSet(false, true)) callback.invoke(null)
            }
        })
    }
}
