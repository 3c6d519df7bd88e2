/*
 * A NestedScrollView that handles vertical drags and flings itself and splits each scroll step
 * between its own scrollY and an embedded RecyclerView ranking list. dispatchTouchEvent records
 * the active pointer, the velocity and whether the gesture began inside the list. A drag starts
 * once the touch slop is passed, and every drag move and fling frame then goes through
 * scrollByDelta. The outer range from getOuterScrollRange depends on hasRankingItems,
 * backgroundScrollRange and any empty space below the list's items, and the setters clamp scrollY
 * when those inputs shrink. The list's scroll listener feeds rankingScrollOffset so that
 * scrollByDelta can measure how far the list actually moved.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class AgencyRankingScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val viewConfiguration = ViewConfiguration.get(context)
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var lastMotionY = 0f
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false
    /**
     * Sum of the dy values the list reports; scrollByDelta sets it to 0 before scrolling the list,
     * so afterwards it holds what the list consumed.
     */
    private var rankingScrollOffset = 0
    /**
     * Last OverScroller position read by computeScroll; reset to 0 because each fling starts at
     * position 0.
     */
    private var lastFlingScrollY = 0

    /**
     * Set on every ACTION_DOWN and kept through any following fling; it decides whether upward
     * steps reach the list and fire onRankingListSwipeUp, and whether disallow-intercept requests
     * are ignored.
     */
    private var startedInRankingList = false

    var backgroundScrollRange: Int = 0
        set(value) {
            // Negative values are stored as 0. Without ranking items the range is capped by this
            // value, so shrinking it can leave scrollY past the range, and the view then snaps
            // back.
            field = if (value < 0) 0 else value
            if (!hasRankingItems && scrollY > getOuterScrollRange()) {
                stopScrolling()
                scrollTo(0, getOuterScrollRange())
            }
        }

    var onRankingListSwipeUp: (() -> Unit)? = null

    var rankingList: RecyclerView? = null
        set(value) {
            // The old list's listener is removed so its scrolling no longer changes
            // rankingScrollOffset.
            field?.removeOnScrollListener(scrollListener)
            field = value
            // The list is moved only through scrollBy calls from this view.
            value?.isNestedScrollingEnabled = false
            value?.overScrollMode = View.OVER_SCROLL_NEVER
            value?.addOnScrollListener(scrollListener)
        }

    var hasRankingItems: Boolean = false
        set(value) {
            field = value
            if (!value) {
                stopScrolling()
                val maxScroll = getOuterScrollRange()
                val currentScroll = scrollY
                // A scrollY of 300 with a new range of 200 becomes 200; a scrollY within range
                // stays where it is.
                val target = if (currentScroll > maxScroll) maxScroll else currentScroll
                scrollTo(0, target)
            }
        }

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        setSmoothScrollingEnabled(false)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            rankingScrollOffset += dy
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                stopScrolling()
                val rect = Rect()
                startedInRankingList =
                    rankingList?.getGlobalVisibleRect(rect) == true && rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain()
                activePointerId = ev.getPointerId(0)
                downX = ev.x
                downY = ev.y
                lastMotionY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = ev.actionIndex
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // If the active pointer lifts, tracking moves to the other of the first two
                    // pointers, and the baselines reset so the next move does not jump.
                    val newIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = ev.getPointerId(newIndex)
                    downX = ev.getX(newIndex)
                    downY = ev.getY(newIndex)
                    lastMotionY = downY
                    velocityTracker?.clear()
                }
            }
        }
        velocityTracker?.addMovement(ev)
        val handled = super.dispatchTouchEvent(ev)
        // Reset runs after super, so onTouchEvent still reads the velocity for the active pointer
        // on ACTION_UP.
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            velocityTracker?.recycle()
            velocityTracker = null
            activePointerId = MotionEvent.INVALID_POINTER_ID
            isDragging = false
        }
        return handled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only a move can start interception; once isDragging is true, the rest of the gesture is
        // taken from the children.
        if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            if (!isDragging) {
                checkStartDrag(ev)
                if (isDragging) {
                    handleDrag(ev)
                }
            }
        }
        return isDragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                checkStartDrag(ev)
                if (isDragging) {
                    handleDrag(ev)
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!isDragging) {
                    performClick()
                    return true
                }
                velocityTracker?.computeCurrentVelocity(1_000, viewConfiguration.scaledMaximumFlingVelocity.toFloat())
                val velocity = velocityTracker?.getYVelocity(activePointerId) ?: 0f
                // Negated so that a positive value grows scrollY, matching scrollByDelta; a finger
                // moving up at 2000 px/s gives a fling of 2000.
                val flingVelocity = (-velocity.roundToInt())
                if (abs(flingVelocity) >= viewConfiguration.scaledMinimumFlingVelocity) {
                    fling(flingVelocity)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                stopScrolling()
                return true
            }
        }
        // Every event, including the down, is consumed so this view keeps receiving moves.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private fun checkStartDrag(ev: MotionEvent) {
        if (isDragging) return
        val pointerIndex = ev.findPointerIndex(activePointerId)
        if (pointerIndex < 0) return
        val y = ev.getY(pointerIndex)
        val x = ev.getX(pointerIndex)
        val deltaY = y - downY
        val deltaX = x - downX
        // A downward drag is left alone when neither this view nor the list can scroll toward the
        // top.
        if (deltaY > 0 && !canScrollVertically(-1)) {
            return
        }
        if (abs(deltaY) > viewConfiguration.scaledTouchSlop && abs(deltaY) > abs(deltaX)) {
            isDragging = true
            // The baseline is moved by the slop so the first step does not jump: with downY 500, a
            // slop of 16 and the finger at 470, lastMotionY is 484 and the first delta is 14.
            lastMotionY = downY + if (deltaY > 0) viewConfiguration.scaledTouchSlop else -viewConfiguration.scaledTouchSlop
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun handleDrag(ev: MotionEvent) {
        val pointerIndex = ev.findPointerIndex(activePointerId)
        if (pointerIndex < 0) return
        val y = ev.getY(pointerIndex)
        var delta = (lastMotionY - y).roundToInt()
        // lastMotionY moves by the rounded delta, so the fractional remainder carries into the
        // next move.
        lastMotionY -= delta
        scrollByDelta(delta)
    }

    // Scrolling up moves the outer view first and hands the rest to the ranking list;
    // scrolling down lets the ranking list consume first and the outer view takes what is left.
    private fun scrollByDelta(delta: Int) {
        if (delta == 0) return
        val maxScroll = getOuterScrollRange()
        val current = scrollY
        val rankingList = rankingList
        if (delta > 0) {
            val available = maxScroll - current
            // The outer step is capped at the room left and never goes below 0: with a max of 400,
            // a current scrollY of 350 and a delta of 80, the outer view takes 50 and a list the
            // gesture began in gets 30.
            var downwardAmount = if (delta <= available) delta else available
            if (downwardAmount < 0) {
                downwardAmount = 0
            }
            scrollBy(0, downwardAmount)
            if (startedInRankingList) {
                val remainder = delta - downwardAmount
                rankingList?.scrollBy(0, remainder)
            }
            if (startedInRankingList) {
                // Fires on every upward step of a gesture that began in the list, including each
                // fling frame.
                onRankingListSwipeUp?.invoke()
            }
        } else {
            // With a delta of -60 where the list moves -20, the outer view scrolls -40, limited so
            // scrollY never drops below 0; the list is scrolled here whether or not the gesture
            // began in it.
            rankingScrollOffset = 0
            rankingList?.scrollBy(0, delta)
            val rankingConsumed = rankingScrollOffset
            val remaining = delta - rankingConsumed
            val minScroll = -current
            val scrollAmount = if (remaining < minScroll) minScroll else remaining
            scrollBy(0, scrollAmount)
        }
    }

    private fun stopScrolling() {
        scroller.forceFinished(true)
        rankingList?.stopScroll()
    }

    /** Setter-style names the ranking screen calls. */
    fun stopScrollAnimation() = stopScrolling()
    /**
     * Kotlin already generates JVM setters named setX for these properties, so these functions get
     * different JVM names; from Kotlin both forms assign the property.
     */
    @JvmName("applyBackgroundScrollRange") fun setBackgroundScrollRange(range: Int) { backgroundScrollRange = range }
    @JvmName("applyHasRankingItems") fun setHasRankingItems(has: Boolean) { hasRankingItems = has }
    @JvmName("applyRankingList") fun setRankingList(list: RecyclerView?) { rankingList = list }
    @JvmName("applyOnRankingListSwipeUp") fun setOnRankingListSwipeUp(listener: (() -> Unit)?) { onRankingListSwipeUp = listener }

    override fun fling(velocityY: Int) {
        if (velocityY == 0) return
        lastFlingScrollY = 0
        // The fling runs on an unbounded axis starting at 0, and computeScroll turns position
        // changes into deltas, so bounds come from scrollByDelta and the stop checks rather than
        // from the scroller.
        scroller.fling(0, 0, 0, velocityY, 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun computeScroll() {
        if (!scroller.computeScrollOffset()) return
        val deltaY = scroller.currY - lastFlingScrollY
        lastFlingScrollY = scroller.currY
        scrollByDelta(deltaY)
        // The fling ends once neither this view nor the list can move further in its direction;
        // otherwise the next frame is scheduled.
        if (deltaY > 0) {
            val maxScroll = getOuterScrollRange()
            if (scrollY >= maxScroll && (rankingList == null || !rankingList!!.canScrollVertically(1))) {
                scroller.forceFinished(true)
                return
            }
        } else if (deltaY < 0) {
            if (scrollY == 0 && (rankingList == null || !rankingList!!.canScrollVertically(-1))) {
                scroller.forceFinished(true)
                return
            }
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onDetachedFromWindow() {
        stopScrolling()
        velocityTracker?.recycle()
        velocityTracker = null
        super.onDetachedFromWindow()
    }

    // Outer scroll range, reduced by the empty space below the ranking list's content.
    fun getOuterScrollRange(): Int {
        val child = getChildAt(0) ?: return 0
        val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
        val childHeight = child.height + layoutParams.topMargin + layoutParams.bottomMargin
        val innerHeight = height - paddingTop - paddingBottom
        val range = childHeight - innerHeight
        val clampedRange = if (range < 0) 0 else range
        // Without ranking items, the range is also capped by backgroundScrollRange.
        if (!hasRankingItems) {
            return min(clampedRange, backgroundScrollRange)
        }
        val rankingList = rankingList ?: return clampedRange
        val layoutManager = rankingList.layoutManager ?: return clampedRange
        val itemCount = layoutManager.itemCount
        // Empty space is subtracted only when both the first and last items are laid out, meaning
        // the whole list fits on screen.
        val firstView = if (itemCount > 0) layoutManager.findViewByPosition(0) else null
        val lastView = if (itemCount > 0) layoutManager.findViewByPosition(itemCount - 1) else null
        var visibleListHeight = if (itemCount > 0 && firstView != null && lastView != null) {
            val listContentHeight = layoutManager.getDecoratedBottom(lastView) - layoutManager.getDecoratedTop(firstView)
            val listVisibleHeight = rankingList.height - rankingList.paddingTop - rankingList.paddingBottom
            // A list showing 800 px with items spanning 500 leaves 300 empty, so a range of 1000
            // becomes 700.
            listVisibleHeight - listContentHeight
        } else {
            0
        }
        if (visibleListHeight < 0) {
            visibleListHeight = 0
        }
        val result = clampedRange - visibleListHeight
        return if (result < 0) 0 else result
    }

    override fun canScrollVertically(direction: Int): Boolean {
        if (direction < 0) {
            // Upward movement is possible while the outer view is below the top or the list can
            // still scroll up.
            return scrollY > 0 || rankingList?.canScrollVertically(-1) == true
        } else {
            val maxScroll = getOuterScrollRange()
            if (scrollY < maxScroll) {
                return true
            }
            return rankingList?.canScrollVertically(1) == true
        }
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // When the gesture began in the list, a child's request to block interception is dropped,
        // so onInterceptTouchEvent keeps running and this view can take over the drag.
        if (disallowIntercept && startedInRankingList) {
            return
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
