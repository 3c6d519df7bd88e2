/*
 * Frame that stacks three players, a plain image view, an SVGA view and an MP4/SVGA resource view,
 * and shows at most one at a time. loadResource picks the player from the url's extension, and
 * currentUrl holds a key made of kind plus url, so a repeated load of the same resource is
 * skipped. clearResource resets every player and the key. Optional corner radii clip all children
 * to a rounded rectangle whose path is rebuilt on each size change.
 */
package com.example.common.widget.playresource

import com.emicaluclator.loancalculations.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.example.common.utils.clearImage
import com.example.common.utils.loadImage
import com.example.common.widget.SVGAImageView2
import java.util.Locale

class PlayMultiResourceView : FrameLayout {

    val imageView: ImageView
    val svgaView: SVGAImageView2
    private val mp4SvgaView: PlayMp4SvgaResourceView
    private val clipPath = Path()
    private val clipRect = RectF()
    private val cornerRadii = FloatArray(8)
    /**
     * Key of the resource on screen, prefixed with "image:" or "anim:<ext>:"; it is null after
     * clearResource, so the next load starts fresh.
     */
    private var currentUrl: String? = null
    private val clipRounded: Boolean

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attrs, defStyleAttr, defStyleRes) {
        imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = GONE
        }
        svgaView = SVGAImageView2(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            loops = -1
            visibility = GONE
        }
        mp4SvgaView = PlayMp4SvgaResourceView(context).apply {
            setPlayLoop(Int.MAX_VALUE)
            visibility = GONE
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayMultiResourceView)
        val defaultCornerRadius = typedArray.getDimension(2, 0f)
        val topLeftRadius = typedArray.getDimension(3, defaultCornerRadius)
        val topRightRadius = typedArray.getDimension(4, defaultCornerRadius)
        val bottomRightRadius = typedArray.getDimension(1, defaultCornerRadius)
        val bottomLeftRadius = typedArray.getDimension(0, defaultCornerRadius)
        typedArray.recycle()
        // Path.addRoundRect takes an x and a y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so each radius is written twice.
        cornerRadii[0] = topLeftRadius
        cornerRadii[1] = topLeftRadius
        cornerRadii[2] = topRightRadius
        cornerRadii[3] = topRightRadius
        cornerRadii[4] = bottomRightRadius
        cornerRadii[5] = bottomRightRadius
        cornerRadii[6] = bottomLeftRadius
        cornerRadii[7] = bottomLeftRadius
        // clipRounded gates the clipping in dispatchDraw and onSizeChanged; the will-not-draw flag
        // is cleared only when some corner is rounded.
        clipRounded = cornerRadii.any { it > 0f }
        setWillNotDraw(!clipRounded)

        // All three players share one match-parent params object and are added in this order, so
        // mp4SvgaView sits on top.
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(imageView, params)
        addView(svgaView, params)
        addView(mp4SvgaView, params)
    }

    companion object {
        // Picks the player from the file extension of the url, ignoring query and fragment
        fun loadResource(view: PlayMultiResourceView, url: String?) {
            // For example, "/files/a.SVGA?v=2#t" yields "svga"; a url without a dot yields an
            // empty extension and a null url yields null, and both fall to NONE.
            val extension = url
                ?.substringBefore("?")
                ?.substringBefore("#")
                ?.substringAfterLast(".", "")
                ?.lowercase(Locale.ROOT)
            val type = when (extension) {
                "svga" -> MultiResourceType.SVGA
                "mp4" -> MultiResourceType.MP4
                "gif", "image", "png", "jpg", "jpeg", "webp" -> MultiResourceType.IMAGE
                else -> MultiResourceType.NONE
            }
            when (type) {
                MultiResourceType.SVGA -> view.playAnimation(url, ChatAnimTypeEnum.SVGA)
                MultiResourceType.MP4 -> view.playAnimation(url, ChatAnimTypeEnum.MP4)
                MultiResourceType.IMAGE -> {
                    val imageKey = "image:${url}"
                    // Reloading the same image url does nothing; otherwise both animation players
                    // are stopped and hidden before the image loads.
                    if (view.currentUrl != imageKey) {
                        view.currentUrl = imageKey
                        view.mp4SvgaView.clearAll()
                        view.mp4SvgaView.visibility = GONE
                        view.svgaView.stopAnimation(true)
                        view.svgaView.visibility = GONE
                        view.imageView.visibility = VISIBLE
                        view.imageView.loadImage(url)
                    }
                }
                // Unknown extensions and null or empty urls clear every player.
                MultiResourceType.NONE -> view.clearResource()
            }
        }
    }

    private fun playAnimation(url: String?, cate: ChatAnimTypeEnum) {
        if (url.isNullOrEmpty()) {
            clearResource()
            return
        }

        // The key includes the animation kind, so a matching key leaves the running animation
        // untouched.
        val key = "anim:${cate.extension}:${url}"
        if (currentUrl == key) {
            return
        }

        currentUrl = key
        imageView.clearImage()
        imageView.visibility = GONE
        svgaView.stopAnimation(true)
        svgaView.visibility = GONE
        // Both SVGA and MP4 play through mp4SvgaView; svgaView stays hidden on this path.
        mp4SvgaView.visibility = VISIBLE

        val resourceData = ChatPlayResourceData(url, cate, null)
        // Earlier content is cleared before the new item is handed over.
        mp4SvgaView.clearAll()
        mp4SvgaView.playItem(resourceData)
    }

    fun clearResource() {
        currentUrl = null
        mp4SvgaView.clearAll()
        mp4SvgaView.visibility = GONE
        svgaView.stopAnimation(true)
        svgaView.setImageDrawable(null)
        svgaView.visibility = GONE
        imageView.clearImage()
        imageView.setImageDrawable(null)
        imageView.visibility = GONE
    }

    override fun dispatchDraw(canvas: Canvas) {
        // With no rounding, or before the first non-zero size while clipPath is still empty,
        // children draw unclipped.
        if (!clipRounded || width <= 0 || height <= 0) {
            super.dispatchDraw(canvas)
            return
        }
        // The canvas state is saved and restored so the clip does not extend to drawing after the
        // children.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onDetachedFromWindow() {
        // Detaching stops and releases every player and clears the key, so a reattached view
        // reloads even the same url.
        clearResource()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is reset first so old corners never remain; it stays empty when no corner is
        // rounded or the size is zero.
        clipPath.reset()
        if (!clipRounded || w <= 0 || h <= 0) {
            return
        }
        clipRect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW)
    }

    /**
     * Exposes the repeat-check key: setting it to a resource's key makes the next load of that
     * resource do nothing, while null forces a reload.
     */
    var currentKey: String?
        get() = currentUrl
        set(value) {
            currentUrl = value
        }

    val mp4View: PlayMp4SvgaResourceView
        get() = mp4SvgaView

    fun loadResource(url: String?) = loadResource(this, url)

    /**
     * Applies to mp4SvgaView and svgaView; the constructor starts them at Int.MAX_VALUE and -1.
     */
    fun setPlayLoop(loop: Int) {
        mp4SvgaView.setPlayLoop(loop)
        svgaView.loops = loop
    }

    /**
     * The scale type is passed to all three players so that switching between them keeps the same
     * cropping.
     */
    fun setScaleType(scaleType: ImageView.ScaleType) {
        imageView.scaleType = scaleType
        svgaView.scaleType = scaleType
        mp4SvgaView.setScaleType(scaleType)
    }
}
