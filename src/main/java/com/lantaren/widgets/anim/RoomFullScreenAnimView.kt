/*
 * A FrameLayout that shows a playing animation full screen inside a rounded card, can shrink it
 * into a draggable floating card with an icon, and can expand it back. A short tap while isDocked
 * is true calls snapToEdge, which clears isDocked and animates the view down to a card about a
 * third of the screen wide. Clicking the icon calls collapseIntoParent, which sets isDocked and
 * animates back to full size. Both paths go through animateTo and pass the new state to
 * dockListener. Touches are handled only while the play view is playing, and dragging works only
 * while isDocked is false.
 */
package com.lantaren.widgets.anim

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.emicaluclator.loancalculations.R
import com.example.common.utils.GlobalState as GlobalStates
import com.example.common.utils.ScreenUtil
import com.gyf.immersionbar.ImmersionBar
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.clickListen
import com.example.common.widget.anim.ViewTransformListener
import com.lantaren.ui.fragment.LantaRenStateUpdater
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import com.lantaren.widgets.LantaRenPlayResourceView
import io.reactivex.disposables.CompositeDisposable
import app.camerautil.ApmUtils.Companion.addDisposable

/**
 * 房间动效
 */
class RoomFullScreenAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds both play view subscriptions. It is disposed in onDetachedFromWindow and init never
     * runs again, so a view reattached after that gets no more status or playing callbacks.
     */
    private val disposable = CompositeDisposable()

    private val playResourceView = LantaRenPlayResourceView(context).apply {
        // The pivot sits at the top-left corner, so any scale applied to the play view grows or
        // shrinks it from its origin instead of its center.
        pivotX = 0f
        pivotY = 0f
    }
    private val cardView = CardView(context).apply {
        radius = ScreenUtil.dpToPx(8f).toFloat()
        cardElevation = 0f
        // The card has no background while full screen. snapToEdge sets the floating background
        // and collapseIntoParent clears it again.
        setBackgroundResource(0)
    }
    val backgroundView get() = cardView
    /** The card whose top margin leaves room for the mini icon while docked out. */
    val marginView get() = cardView
    /** The view the animation plays in; it is scaled by the card width over [baseWidth]. */
    val animView get() = playResourceView
    /**
     * The icon is 36dp square. The same size is the top margin the shrunk card keeps, and it is
     * added to the shrunk card's height.
     */
    private val iconSize = ScreenUtil.dpToPx(36f)
    val iconView = ImageView(context).apply {
        setImageResource(R.mipmap.lantaren_anim_view_mini)
        // 6dp of padding on each side leaves a 24dp image inside the 36dp icon.
        val padding = ScreenUtil.dpToPx(6f)
        setPadding(padding, padding, padding, padding)
    }
    /**
     * Upper limit for dragging: a drag never sets y above this.
     */
    private val statusBarHeight = ImmersionBar.getStatusBarHeight(context)

    val screenWidth = ScreenUtil.getScreenWidth()
    /** The width the animation is laid out at. */
    val baseWidth get() = screenWidth

    /**
     * 切换层级回调
     */
    var dockListener: LantaRenStateUpdater? = null

    // 拖动相关
    var isDocked = true
    /**
     * The view's position when the finger went down. A drag adds the finger's movement to these
     * values.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Raw screen coordinates of the down event. They are subtracted from later raw positions to
     * get how far the finger has moved.
     */
    private var touchRawX = 0f
    private var touchRawY = 0f
    private var touchDownTime = 0L
    /**
     * Milliseconds. A down-to-up time shorter than this counts as a tap.
     */
    private val clickTimeout = 150
    /**
     * The parent's size, captured on each down event and used to clamp drags. Both stay 0 until
     * the first down.
     */
    private var parentWidth = 0
    private var parentHeight = 0


    init {
        // With a navigation bar the play view is made taller by the status bar height. This branch
        // casts context to Activity, so it needs an Activity context.
        val screenHeight = if (ImmersionBar.hasNavigationBar(context)) {
            ScreenUtil.getScreenHeight() + ImmersionBar.getStatusBarHeight(context as Activity)
        } else {
            ScreenUtil.getScreenHeight()
        }
        layoutDirection = View.LAYOUT_DIRECTION_LTR

        // 容器铺满全屏
        addView(cardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The play view gets a fixed full-screen size, not the card's size, so it keeps that size
        // whatever size the card is animated to.
        cardView.addView(playResourceView, LayoutParams(screenWidth, screenHeight))

        // 浮动按钮
        addView(iconView, LayoutParams(iconSize, iconSize))
        iconView.setGone(false)
        // Clicking the icon returns the view to full screen.
        iconView.clickListen {
            val position = ZERO_VALUE
            collapseIntoParent(this)
        }
        playResourceView.playAnimStatusChangeCallback
            .subscribe(
                CallbackDispatcher(this, 5)
            ).apply {
                addDisposable(this, disposable)
            }
        playResourceView.onPlayingAnimCallback
            .subscribe(
                com.netease.nimlib.m.CallbackDispatcher(23)
            ).apply {
                addDisposable(this, disposable)
            }
    }

    /**
     * Shrinks the full-screen view into the floating card. With a 1080px screen the card is 345px
     * wide (1080 × 0.32 = 345.6, truncated). With a 108px icon it is 108 + 747 = 855px tall, since
     * 345 × 2.1666667 truncates to 747. The animation starts from 0,0 and ends halfway down the
     * screen, and dockListener receives true.
     */
    private fun snapToEdge(view: RoomFullScreenAnimView) {
        // 转为收缩状态
        isDocked = false

        // The icon's visibility follows whether the animation is playing, and the background below
        // is chosen from the visibility that results.
        iconView.setGone(playResourceView.isPlaying)

        // 图标可见时显示浮窗背景
        cardView.setBackgroundResource(
            if (iconView.visibility == View.VISIBLE) {
                R.drawable.lantaren_bg_float_anim
            } else {
                0
            }
        )


        val cardWidth = (screenWidth * 0.32f).toInt()
        val cardHeight = iconSize + (cardWidth * 2.1666667f).toInt()

        // 判断贴边位置
        val isLeft = if (view.parent?.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            val layoutParams = iconView.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.LEFT
            true
        } else {
            val layoutParams = iconView.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.RIGHT
            false
        }
        val startX = if (isLeft) {
            screenWidth - cardWidth
        } else {
            0
        }
        animateTo(
            view = view,
            startX = 0,
            startY = 0,
            endX = startX,
            endY = ScreenUtil.getScreenHeight() / 2,
            startWidth = view.width,
            startHeight = view.height,
            endWidth = cardWidth,
            endHeight = cardHeight,
            endTopMargin = iconSize
        )
        dockListener?.applyState(true)
    }

    /**
     * Animates from the current x and y to 0,0 and to screenWidth by the same height the play view
     * got in init. It removes the top margin and passes false to dockListener.
     */
    private fun collapseIntoParent(view: ViewGroup) {
        isDocked = true
        iconView.setGone(false)
        cardView.setBackgroundResource(0)
        val screenHeight = if (ImmersionBar.hasNavigationBar(context)) {
            ScreenUtil.getScreenHeight() + ImmersionBar.getStatusBarHeight(context as Activity)
        } else {
            ScreenUtil.getScreenHeight()
        }

        animateTo(
            view = view,
            startX = x.toInt(),
            startY = y.toInt(),
            endX = 0,
            endY = 0,
            startWidth = view.width,
            startHeight = view.height,
            endWidth = screenWidth,
            endHeight = screenHeight,
            endTopMargin = 0
        )
        dockListener?.applyState(false)
    }

    /**
     * 动画实现
     */
    private fun animateTo(
        view: ViewGroup,
        startX: Int,
        startY: Int,
        endX: Int,
        endY: Int,
        startWidth: Int,
        startHeight: Int,
        endWidth: Int,
        endHeight: Int,
        endTopMargin: Int,
    ) {
        // Progress runs from 0 to 1 over 200 ms. ViewTransformListener receives each end and start
        // pair for position, size and top margin, plus this view.
        val animator = ValueAnimator.ofFloat(ZERO_VALUE.toFloat(), 1f).apply {
            duration = 200L
        }
        // The layout params must be MarginLayoutParams or this cast throws. The current top margin
        // becomes the start value, so the margin animates from wherever it is now.
        val lp = view.layoutParams as MarginLayoutParams
        val startTopMargin = lp.topMargin
        animator.addUpdateListener(
            ViewTransformListener(
                view,
                endX,
                startX,
                endY,
                startY,
                this,
                endWidth,
                startWidth,
                endHeight,
                startHeight,
                endTopMargin,
                startTopMargin,
                1
            )
        )
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // 取消订阅
        if (!disposable.isDisposed) {
            disposable.dispose()
        }

        // Sets the global loading state to true whenever this view leaves the window.
        GlobalStates.loadingState.value = true
        super.onDetachedFromWindow()

    }

    /**
     * Returns true for every event it reaches, including down, so the rest of the gesture comes to
     * this view. Returning false while nothing is playing lets touches fall through to views
     * below.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        // 未播放动画时不处理触摸
        if (!playResourceView.isPlaying) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = x
                startY = y
                touchRawX = event.rawX
                touchRawY = event.rawY
                touchDownTime = System.currentTimeMillis()
                // save parent dimensions for bounds
                (parent as? ViewGroup)?.let {
                    parentWidth = it.width
                    parentHeight = it.height
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // 如果未停靠，允许拖动
                if (!isDocked) {
                    // update view position
                    var newX = event.rawX + startX - touchRawX
                    var newY = event.rawY + startY - touchRawY

                    // x is clamped to 0..parentWidth - width. With a 1080px parent and a 345px
                    // card that range is 0..735.
                    if (newX < ZERO_VALUE) newX = 0f
                    // 右边界
                    if (newX > parentWidth - width) newX = (parentWidth - width).toFloat()

                    // 不能拖到状态栏之上
                    if (newY < statusBarHeight) newY = statusBarHeight.toFloat()
                    // 贴住底部
                    if (newY > parentHeight - height) newY = (parentHeight - height).toFloat()
                    x = newX
                    y = newY
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                val duration = System.currentTimeMillis() - touchDownTime
                // a tap while not docked to the edge shrinks the view to the edge
                if (duration < clickTimeout && isDocked) {
                    snapToEdge(this)
                    return true
                }
            }
        }

        return true
    }

    companion object {
        const val ZERO_VALUE = 0

    }
}
