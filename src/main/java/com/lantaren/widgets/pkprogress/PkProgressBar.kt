/*
 * Draws a two-team tug-of-war bar onto a texture surface, one frame at a time, from its own
 * background looper. setDrawing sets the running flag and schedules the first frame on that
 * looper. drawFrame clears the surface and then either stretches a default bitmap or splits the
 * width between leftSide and rightSide by their progress. It draws scrolling arrow strips, labels
 * and a border, posts the canvas, and reposts itself roughly every 16 ms while running stays true.
 * Each frame reports the divider x, or the centre in default style, through
 * progressLayoutChangeListener on the drawing thread.
 */
package com.lantaren.widgets.pkprogress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.widget.ProxyTextureView
import com.example.common.utils.DisplayUtils
import java.util.concurrent.atomic.AtomicBoolean

class PkProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ProxyTextureView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Colours for the vertical border gradient, shared by every instance and set as
         * borderPaint's shader in drawFrame.
         */
        val GRADIENT_COLORS =
            intArrayOf(
                0xFF696969.toInt(),
                0xFF696969.toInt()
            )
    }

    /**
     * Frames scheduled through setDrawing are drawn on this thread; the thread must be started
     * before handler can take its looper.
     */
    private val handlerThread = HandlerThread("PkProgressBar", Process.THREAD_PRIORITY_URGENT_DISPLAY)
    private val handler: Handler
    /**
     * The border is a 1 dp stroke; drawFrame insets the rectangle by half of it so the whole
     * stroke lands inside the view.
     */
    private val borderPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DisplayUtils.dpToPx(BaseApplication.mContext, 1f).toFloat()
        }
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DisplayUtils.dpToPx(BaseApplication.mContext, 12f).toFloat()
        color = BaseApplication.mContext.resources.getColor(R.color.color_white)
    }

    private val textMargin = DisplayUtils.dpToPx(BaseApplication.mContext, 12f).toFloat()

    /**
     * Pixels the arrow offset moves per drawn frame while startArrowAnim is true.
     */
    private val speed = DisplayUtils.dpToPx(BaseApplication.mContext, 1f)

    // 箭头间隔
    private val arrowGap = DisplayUtils.dpToPx(BaseApplication.mContext, -6f)

    /**
     * Target frame period in milliseconds; drawFrame subtracts its own drawing time from it before
     * reposting.
     */
    private val frameInterval = 16

    /**
     * Controls the repost loop: drawFrame schedules the next frame only while this is true.
     */
    private val running = AtomicBoolean(false)

    /**
     * Read on the drawing thread each frame; when true, the frame shows defaultBitmap instead of
     * the progress split.
     */
    @Volatile
    var defaultStyle = true
    /**
     * Invoked from drawFrame, so inside the frame loop it runs on handlerThread, with the divider
     * x in pixels.
     */
    var progressLayoutChangeListener: ((iconOffset: Int) -> Unit)? = null
    /**
     * Height the border shader was built for; a different height forces a new LinearGradient.
     */
    private var cachedHeight = 0

    // 左右阴影
    private val shadowDrawable =
        BaseApplication.mContext.getDrawable(R.mipmap.lantaren_pk_progress_bar_shadow)

    // 加载箭头Bitmap
    private val leftToRightArrow =
        BitmapFactory.decodeResource(resources, R.mipmap.lantaren_pk_progress_arrow_ltr)

    private val rightToLeftArrow =
        BitmapFactory.decodeResource(resources, R.mipmap.lantaren_pk_progress_arrow_rtl)

    // 默认底图Bitmap
    private val defaultBitmap =
        BitmapFactory.decodeResource(resources, R.mipmap.lantaren_pk_progress_default)

    // 控制箭头是否启用动画
    var startArrowAnim = false

    // 初始化代码块，配置 HandlerThread
    init {
        // Started here so that the handler built on the next line can take this thread's looper.
        handlerThread.start()
        // Handler 绑定到 HandlerThread
        handler = Handler(handlerThread.looper)
    }

    val leftSide = PkTeamBean(
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0xFFFFFFFF.toInt(), 0xFFE20309.toInt(), 0xFF680104.toInt())
        )
    )
    val rightSide = PkTeamBean(
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0xFFFFFFFF.toInt(), 0xFF2544DC.toInt(), 0xFF111F66.toInt())
        )
    )

    /** 画文字（自动处理左右绘制位置） */
    private fun drawLabel(canvas: Canvas, team: PkTeamBean, isLeft: Boolean) {
        // The label's horizontal position depends on isLeft, and its vertical centring uses the
        // measured text bounds.
        val text = team.showTxtProgress
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        // Right-side labels end textMargin from the right edge. With width 400, text 50 wide and
        // margin 36, x = 314.
        val x =
            if (isLeft) textMargin else width - bounds.width() - textMargin
        // Places the baseline so the text box sits centred. Height 40 with text 12 high gives y =
        // 40 - 14 = 26.
        val y = height - (height - bounds.height()) / 2f
        canvas.drawText(
            text,
            x,
            y,
            textPaint
        )
    }

    /** 画箭头 + 背景 + 阴影 */
    private fun drawArrowStrip(
        canvas: Canvas,
        team: PkTeamBean,
        clipRect: Rect,         // 应该绘画的区域
        arrowBitmap: Bitmap,
        isLeft: Boolean
    ) {
        // Saves before clipping so the restore at the end removes the clip before the other strip
        // is drawn.
        canvas.save()
        // 保证此时绘画区域为 此剪裁区域
        canvas.clipRect(clipRect)

        // 背景铺满清掉的区域
        team.backgroundDrawable.bounds = Rect(clipRect)
        // The gradient fills only this team's strip because its bounds are set to a copy of
        // clipRect.
        team.backgroundDrawable.draw(canvas)

        // 箭头绘制
        val ratio = height / arrowBitmap.height.toFloat()
        // Scales the arrow to the view height and keeps its aspect ratio. A 30x20 bitmap in a 40
        // px tall view gives ratio 2 and arrowWidth 60.
        val arrowWidth = (arrowBitmap.width * ratio).toInt()
        val bounds = Rect(team.arrowOffset - arrowWidth, 0, team.arrowOffset, height)
        // The first arrow ends at arrowOffset, and each step moves right by arrowWidth + arrowGap
        // until an arrow starts past the strip. Since arrowGap is negative, neighbouring arrows
        // overlap.
        while (bounds.left < clipRect.right) {
            if (arrowBitmap.isRecycled) return // 防止被Bitmap被意外回收
            canvas.drawBitmap(arrowBitmap, null, bounds, null) // 绘画
            bounds.offset(arrowWidth + arrowGap, 0) // 绘画位置右移，arrowGap + width
        }
        // The offset wraps every arrowWidth + arrowGap pixels so the pattern looks continuous.
        // With a period of 42 and speed 3, an offset of 41 becomes 44 % 42 = 2. Left strips move
        // right and right strips move left.
        if (startArrowAnim) {
            // 偏移按一个箭头周期循环
            if (isLeft) {
                team.arrowOffset =
                    (team.arrowOffset + speed) % (arrowWidth + arrowGap)
            } else {
                team.arrowOffset =
                    (team.arrowOffset - speed) % (arrowWidth + arrowGap)
            }
        }

        // 阴影 (左右横铺整个分割线)
        shadowDrawable?.let {
            // The shadow spans the whole view, but because it is drawn inside the clip it only
            // shows within this strip.
            it.setBounds(0, 0, width, height) // 页面横向宽度, 页面纵向高度
            it.draw(canvas)
        }
        canvas.restore()
    }


    /**
     * lockCanvas may return null; in that case nothing is drawn, but the loop still reposts while
     * running is true.
     */
    fun drawFrame() {
        val start = System.currentTimeMillis()
        val canvas = lockCanvas()
        if (canvas != null) {
            // The surface can still hold the previous frame, so it is cleared to transparent
            // first.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            canvas.save()
            // A zero total makes each side take half the width in the branches below.
            val progressTotal = (leftSide.progress + rightSide.progress).toDouble()
            if (defaultStyle) {
                canvas.drawBitmap(
                    defaultBitmap,
                    null,
                    Rect(0, 0, width, height),
                    null
                )
                // 没有填充默认显示在居中
                progressLayoutChangeListener?.invoke(width / 2)
                canvas.restore()
            } else {
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {

                    leftSide.backgroundDrawable.orientation =
                        GradientDrawable.Orientation.TOP_BOTTOM
                    rightSide.backgroundDrawable.orientation =
                        GradientDrawable.Orientation.TOP_BOTTOM

                    // 右队占比
                    val rightWidth =
                        ((if (progressTotal != 0.0) rightSide.progress / progressTotal else 0.5) * width).toInt()

                    // In RTL the right team takes the part starting at x = 0, so it gets the
                    // left-to-right arrow and a left-aligned label.
                    val rightRect = Rect(0, 0, rightWidth, height)

                    val leftRect = Rect(rightRect.right, 0, width, height)

                    drawArrowStrip(canvas, rightSide, rightRect, leftToRightArrow, true)
                    drawArrowStrip(canvas, leftSide, leftRect, rightToLeftArrow, false)

                    // --- 文字 ---
                    drawLabel(canvas, rightSide, true)
                    drawLabel(canvas, leftSide, false)

                    //  分界线对应的 x
                    progressLayoutChangeListener?.invoke(rightRect.width())
                } else {

                    leftSide.backgroundDrawable.orientation =
                        GradientDrawable.Orientation.TOP_BOTTOM
                    rightSide.backgroundDrawable.orientation =
                        GradientDrawable.Orientation.TOP_BOTTOM

                    // 左队占比
                    val leftWidth =
                        ((if (progressTotal != 0.0) leftSide.progress / progressTotal else 0.5) * width).toInt()


                    // leftWidth is the left team's share of the width. Progress 30 and 10 in a 400
                    // px view give 300 px, and the right team gets x = 300 to 400.
                    val leftRect = Rect(0, 0, leftWidth, height)

                    val rightRect = Rect(leftRect.right, 0, width, height)

                    drawArrowStrip(canvas, leftSide, leftRect, leftToRightArrow, true)
                    drawArrowStrip(canvas, rightSide, rightRect, rightToLeftArrow, false)

                    // --- 文字 ---
                    drawLabel(canvas, leftSide, true)
                    drawLabel(canvas, rightSide, false)

                    //  分界线对应的 x
                    progressLayoutChangeListener?.invoke(leftRect.width())
                }

                with(borderPaint) {
                    // The shader is built on the first styled frame and rebuilt only when the
                    // height changes, so the gradient spans the current height.
                    if (shader == null || cachedHeight != height) {
                        cachedHeight = height
                        shader = LinearGradient(
                            0f,
                            0f,
                            0f,
                            height.toFloat(),
                            GRADIENT_COLORS,
                            null,
                            Shader.TileMode.CLAMP
                        )
                    }
                    // A stroke is centred on the rectangle's edge, so insetting by half its width
                    // keeps it inside. A 3 px stroke gives an inset of 1.5 px.
                    val halfWidth =
                        borderPaint.strokeWidth / 2F // 修正宽度问题
                    canvas.drawRect(
                        halfWidth,
                        halfWidth,
                        width - halfWidth,
                        height - halfWidth,
                        borderPaint
                    )
                }
                // Pairs with the save at the top of drawFrame; the default branch has its own
                // restore.
                canvas.restore()
            }

            unlockCanvasAndPost(canvas)
        }

        if (running.get()) {
            val elapsed = System.currentTimeMillis() - start
            // The next frame waits for what is left of the 16 ms period, with a minimum of 1 ms. 5
            // ms of drawing gives a delay of 11 ms, and 20 ms gives 1 ms.
            val delay = (frameInterval - elapsed).coerceAtLeast(1)

            handler.postDelayed({ drawFrame() }, delay)
        }
    }

    /** Starts the frame loop (one PkProgressTask, then drawFrame reposts itself) or lets it stop after the current frame. */
    fun setDrawing(on: Boolean) {
        // Posts only when running changes from false to true. Repeated true calls post nothing,
        // and a false call just lets the next drawFrame see running false and stop reposting.
        if (running.getAndSet(on) != on && on) {
            handler.post {
                // Drops any frame already queued before starting, so a quick off-on toggle leaves
                // a single repost chain.
                handler.removeCallbacksAndMessages(null)
                PkProgressTask(this, 1).run()
            }
        }
    }

    private var lifecycleObserver: androidx.savedstate.PkProgressLifecycleObserver? = null

    /**
     * The observer is kept in the field so releaseResources can remove it from lifecycle.
     */
    init {
        lifecycleObserver?.let {
            lifecycle.removeObserver(it)
        }
        lifecycleObserver = androidx.savedstate.PkProgressLifecycleObserver(this, 1)
        lifecycle.addObserver(lifecycleObserver!!)
    }

    /**
     * Clears the observer so a later call has nothing to remove. quitSafely lets messages that are
     * already due run, and the remaining callbacks are then removed.
     */
    override fun releaseResources() {
        lifecycleObserver?.let {
            lifecycle.removeObserver(it)
        }
        lifecycleObserver = null

        // 安全退出 HandlerThread
        if (handlerThread.isAlive) {
            handlerThread.quitSafely()
            handler.removeCallbacksAndMessages(null) // 清除所有消息
        }
    }
}
