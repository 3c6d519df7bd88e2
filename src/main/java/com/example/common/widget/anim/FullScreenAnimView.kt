/*
 * Hosts a ResourceAnimView inside a rounded card that fills the parent while docked and can be
 * tapped into a smaller, draggable floating window. The view shows or hides itself as the player
 * reports its play status, and it ignores touches while nothing is playing. A quick tap while
 * docked shrinks the card toward mid-screen and shows a mini icon; tapping that icon grows it back
 * to full size at the origin. Both moves go through animateToPosition, and drags only move the
 * view after it has left the docked state. Subscriptions are held in disposables and released on
 * detach.
 */
package com.example.common.widget.anim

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
import com.example.common.utils.GlobalState as AppState
import com.example.common.utils.ScreenUtil
import com.gyf.immersionbar.ImmersionBar
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.setClickAction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.net.MalformedURLException
import java.security.NoSuchAlgorithmException

class FullScreenAnimView @JvmOverloads @Throws(MalformedURLException::class, NoSuchAlgorithmException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * True while the view fills the screen; while this holds, drags are ignored and a quick tap
     * undocks the view.
     */
    var isDocked: Boolean = true
    val animView: ResourceAnimView
    val playQueue: ResourceAnimView get() = animView
    val disposables = CompositeDisposable()
    val cardView: CardView
    val miniIcon: ImageView
    val iconSize = ScreenUtil.dpToPx(36f)
    /**
     * Top limit for dragging, so the floating window stays below the status bar.
     */
    val minTopY = ImmersionBar.getStatusBarHeight(context)
    val screenWidth: Int
    /** The card whose top margin leaves room for the mini icon while docked out. */
    val marginView: View get() = cardView
    /** The width the animation is laid out at; its scale is the card width over this. */
    val baseWidth: Int get() = screenWidth

    init {
        animView = ResourceAnimView(context)
        // Scaling pivots on the top-left corner, so a scaled animation stays anchored at the card
        // origin.
        animView.pivotX = 0f
        animView.pivotY = 0f

        cardView = CardView(context).apply {
            radius = ScreenUtil.dpToPx(8f).toFloat()
            cardElevation = 0f
            setBackgroundResource(0)
        }

        screenWidth = ScreenUtil.getScreenWidth()
        val screenHeight = ScreenUtil.getScreenHeight() + if (ImmersionBar.hasNavigationBar(context)) {
            ImmersionBar.getStatusBarHeight(context as Activity)
        } else {
            0
        }
        // Forcing left-to-right keeps the x and gravity math the same in every locale; an RTL
        // parent is handled when undocking, by checking the parent's direction.
        layoutDirection = View.LAYOUT_DIRECTION_LTR

        addView(cardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        cardView.addView(
            animView,
            LayoutParams(
                screenWidth,
                screenHeight
            )
        )
        miniIcon = ImageView(context).apply {
            setImageResource(R.mipmap.lantaren_anim_view_mini)
            val padding = ScreenUtil.dpToPx(6f)
            setPadding(padding, padding, padding, padding)
        }

        addView(miniIcon, LayoutParams(iconSize, iconSize))
        ViewUtils.setGone(miniIcon, false)

        // Tapping the mini icon redocks: it marks the view docked and clears the card background.
        // It then animates from the current position to (0,0) at full screen width and height,
        // with a top margin of zero.
        miniIcon.setClickAction {
            isDocked = true
            ViewUtils.setGone(miniIcon, false)
            cardView.setBackgroundResource(0)
            animateToPosition(
                this,
                x.toInt(),
                y.toInt(),
                0,
                0,
                width,
                height,
                screenWidth,
                if (ImmersionBar.hasNavigationBar(context)) {
                    ScreenUtil.getScreenHeight() + ImmersionBar.getStatusBarHeight(this.context as Activity)
                } else {
                    ScreenUtil.getScreenHeight()
                }
                ,
                0
            )
        }

        // The player's status stream drives this view's visibility: shown while playing, gone
        // otherwise.
        animView.playAnimStatusChangeCallback.subscribe {
            if (it) {
                ViewUtils.setVisible(this)
            } else {
                ViewUtils.setGone(this)
            }
        }.addTo(disposables)

        animView.onPlayingAnimCallback.subscribe {
        }.addTo(disposables)
    }

    companion object {
        const val BASE_OFFSET = 0
    }

    /**
     * Animates view from its start position and size to the target ones over 200 ms. Each frame of
     * the 0 to 1 animator goes to ViewTransformListener, together with the view's current top
     * margin and targetM.
     */
    fun animateToPosition(
        view: View,
        startX: Int,
        startY: Int,
        targetX: Int,
        targetY: Int,
        startWH: Int,
        startHH: Int,
        targetWH: Int,
        targetHH: Int,
        targetM: Int
    ) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 200L
        // The cast requires view to sit in a parent whose layout params carry margins.
        val topMargin = (view.layoutParams as MarginLayoutParams).topMargin
        animator.addUpdateListener(
            ViewTransformListener(
                view,
                targetX,
                startX,
                targetY,
                startY,
                this,
                targetWH,
                startWH,
                targetHH,
                startHH,
                targetM,
                topMargin,
                0
            )
        )
        animator.start()
    }


    override fun onDetachedFromWindow() {
        // Disposes the subscriptions so the player's streams stop reaching a detached view, and
        // sets the shared loading state to true.
        if (!disposables.isDisposed) disposables.dispose()
        AppState.loadingState.value = true
        super.onDetachedFromWindow()
    }

    /**
     * Touch state captured on ACTION_DOWN and read by the MOVE and UP events that follow.
     */
    var downRawX = 0f
    var downRawY = 0f
    var downTime = 0L
    val clickTimeoutMs = 150
    var viewStartX = 0f
    var viewStartY = 0f
    var parentWidth = 0
    var parentHeight = 0

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { e ->
            if (!animView.isPlaying()) return false
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录按下时的标准坐标
                    viewStartX = x
                    viewStartY = y
                    downRawX = e.rawX
                    downRawY = e.rawY
                    downTime = System.currentTimeMillis()
                    // Parent size is cached here for clamping during the drag; without a ViewGroup
                    // parent the previous values stay.
                    val parent = parent as? ViewGroup
                    if (parent != null) {
                        parentWidth = parent.width
                        parentHeight = parent.height
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // A docked view consumes moves without following the finger.
                    if (isDocked) return true

                    // The new position is the start position plus the finger's raw travel. It is
                    // then clamped inside the parent horizontally, and between minTopY and the
                    // parent's bottom edge vertically.
                    var newX = viewStartX + (e.rawX - downRawX)
                    var newY = viewStartY + (e.rawY - downRawY)

                    if (newX < 0) newX = 0f
                    if (newX > parentWidth - width) newX = (parentWidth - width).toFloat()

                    if (newY < minTopY) newY = minTopY.toFloat()
                    if (newY > parentHeight - height) newY = (parentHeight - height).toFloat()

                    x = newX
                    y = newY
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val nowTime = System.currentTimeMillis()

                    // Only a release within clickTimeoutMs of the press counts as a tap; a longer
                    // press ends the drag with no change.
                    if (nowTime - downTime < clickTimeoutMs) {
                        if (isDocked) {
                            isDocked = false

                            ViewUtils.setGone(miniIcon, animView.isPlaying())
                            cardView.setBackgroundResource(
                                if (miniIcon.visibility == View.VISIBLE) R.drawable.bg_float_anim else 0
                            )

                            // Example: with screenWidth 1080, finalWidth is 345 and endHeight is
                            // 747 plus iconSize. The extra height matches the iconSize top margin
                            // passed below.
                            val finalWidth = (screenWidth * 0.32f).toInt()
                            val endHeight = (finalWidth * 2.1666667f).toInt() + iconSize

                            val targetX: Int
                            // Under an RTL parent the window moves to the right edge with the icon
                            // at its left; otherwise it sits at x 0 with the icon at its right.
                            if (parent?.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                targetX = screenWidth - finalWidth
                                (miniIcon.layoutParams as LayoutParams).gravity = Gravity.LEFT
                            } else {
                                targetX = 0
                                (miniIcon.layoutParams as LayoutParams).gravity = Gravity.RIGHT
                            }

                            animateToPosition(
                                this,
                                0,
                                0,
                                targetX,
                                ScreenUtil.getScreenHeight() / 2,
                                width,
                                height,
                                finalWidth,
                                endHeight,
                                iconSize
                            )

                            return true
                        }
                    }
                }
            }
            // Every other event while playing, DOWN included, is consumed so the rest of the
            // gesture keeps arriving here.
            return true
        }
        return false
    }
}
