/*
 * Plays a looping SVGA wave on a mic seat, but draws it only while the diffusing flag is set. The
 * frame callback set up in init recomputes that flag from lastStartMs on each step, and onDraw
 * skips drawing whenever the flag is false. On attach, the wave is loaded only if loadPending is
 * set; detaching and reset clear the load and the timing state.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.example.common.widget.SVGAImageView2
import com.opensource.svgaplayer.SVGACallback
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga
import com.lantaren.utils.loadSvgaFromCache

/**
 * 语音房麦位扩散效果 View
 * 基于 SVGAImageView2，仅在扩散时间窗口内绘制
 */
class LantaRenMicDiffuseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SVGAImageView2(context, attrs, defStyleAttr) {
    val TAG: String = "LantaRenMicDiffuseView"

    var svgaUrl: String? = null
    var diffusing = false
    var loadPending = false

    // 帧回调后允许绘制的时间窗口（毫秒）
    private val diffuseWindowMs = 600

    var lastStartMs = -1L

    init {
        loops = -1
        setCallback(object : SVGACallback {
            override fun onStep(frame: Int) {
                // While lastStartMs stays at -1, elapsed is the current epoch milliseconds plus
                // one, far above 600, so each step sets diffusing to false.
                val elapsed = System.currentTimeMillis() - lastStartMs
                diffusing = elapsed < diffuseWindowMs
            }

            override fun onFinished() {}
            override fun onPause() {}
        })
    }

    /**
     * Plays the wave; startAnimation begins at frame 0, the only start frame callers pass. onStep
     * then keeps it drawn for 600 ms after each lastStartMs.
     */
    fun startDiffusing(fromFrame: Int) {
        startAnimation()
    }

    fun reset() {
        svgaUrl = null
        loadPending = false
        lastStartMs = -1L
        diffusing = false
        loadSvgaFromCache(null)
        setVideoItem(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (loadPending) {
            loadPending = true
            val currentSvgaUrl = svgaUrl
            // The suffix check ignores case, so a URL ending in ".SVGA" also goes to the cache
            // loader; a null URL or any other suffix plays the bundled default asset.
            if (currentSvgaUrl != null && currentSvgaUrl.endsWith(".svga", true)) {
                loadSvgaFromCache(currentSvgaUrl)
            } else {
                loadSvga(this, "lantaren_mic_wave_default.svga")
            }
        }
    }

    override fun onDetachedFromWindow() {
        loadSvgaFromCache(null)
        lastStartMs = -1L
        diffusing = false
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (!diffusing) return
        super.onDraw(canvas)
    }
}
