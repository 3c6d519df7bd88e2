/*
 * A draggable frame that follows the finger within vertical bounds and, when released, glides to
 * the left or right edge of its parent, whichever side its x is nearer. Parent bounds are cached
 * in maxX and maxY on touch down and after configuration changes, and MoveAnimator reposts itself
 * on MagnetHandler's main looper until it reaches its target. savedY keeps the vertical position
 * from when the device turns to landscape so it is restored on the next switch back. A press
 * released within 150 ms of touch down is also reported to the listener as a click.
 */
package com.lantaren.widgets.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.common.utils.ScreenUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

public class MagnetView extends FrameLayout {
    public static final int INITIAL_VALUE = 0;


    /**
     * View and finger positions at touch down, which moves are measured from; savedY is the y kept
     * on entering landscape, with 0 meaning none.
     */
    public float downViewX, downViewY, downRawX, downRawY, savedY;
    public long downTime;
    public FloatViewListener listener;
    /**
     * Status bar height, the smallest y a drag may reach.
     */
    public final int marginTop;

    /**
     * Largest x that keeps the view inside its parent, and the parent height; refreshed on touch
     * down and after a configuration change, 0 before either.
     */
    public int maxX, maxY;
    public final MoveAnimator animator = new MoveAnimator();
    /**
     * Side the view last snapped to, reused when a configuration change snaps it again.
     */
    public boolean snapLeft = true;

    public MagnetView(Context context) {
        this(context, null);
    }

    public MagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, INITIAL_VALUE);
    }

    public MagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        marginTop = ImmersionBar.getStatusBarHeight(getContext());
        setClickable(true);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            //取消动画
            MagnetHandler handler = animator.handler;
            // Drops any queued animation frame so none runs after detach, and clears the handler's
            // view reference.
            handler.removeCallbacksAndMessages(null);
            handler.magnetRef.clear();
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getParent() != null) {
            final boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Saves y on entering landscape so animateToEdge can restore it on the next change
            // that is not to landscape.
            if (isLandscape) {
                savedY = getY();
            }
            final boolean savedLandscape = isLandscape;
            ((ViewGroup) getParent()).post(new PositionAdjustTask(this) {
                @Override
                boolean wasLandscape() {
                    return savedLandscape;
                }
            });
        }
    }

    public abstract static class PositionAdjustTask implements Runnable {
        public final WeakReference<MagnetView> magnetViewRef;

        public PositionAdjustTask(MagnetView magnetView) {
            this.magnetViewRef = new WeakReference<>(magnetView);
        }

        // Whether the configuration change that queued this task switched to landscape.
        abstract boolean wasLandscape();

        @Override
        public final void run() {
            MagnetView magnetView = magnetViewRef.get();
            if (magnetView != null) {
                ViewGroup parent = (ViewGroup) magnetView.getParent();
                if (parent != null) {
                    // Bounds are recomputed because the parent's size changes with orientation.
                    magnetView.maxX = parent.getWidth() - magnetView.getWidth();
                    magnetView.maxY = parent.getHeight();
                }
                magnetView.animateToEdge(magnetView.snapLeft, wasLandscape());
            }
        }
    }

    public void animateToEdge(boolean last, boolean savedLandscape) {
        // last true snaps to x 0, false to maxX.
        float endX = !last ? maxX : 0;
        float currentY = getY();
        // A saved y is used only when the change was not to landscape and is then cleared so it
        // applies once, e.g. savedY 600 on leaving landscape gives endY 600 and savedY 0.
        float endY = !savedLandscape && savedY != 0 ? savedY : currentY;
        if (savedY != 0 && !savedLandscape) {
            savedY = 0;
        }
        // maxY is 0 until bounds have been read, so screen height is used then.
        int effectiveMaxY = maxY == 0 ? ScreenUtil.getScreenHeight() : maxY;
        animator.targetX = endX;
        // Clamps y to between 0 and effectiveMaxY minus view height, e.g. maxY 1800, height 200
        // and endY 1700 give 1600.
        animator.targetY = Math.min(Math.max(0, endY), effectiveMaxY - getHeight());
        // Each frame measures its progress from this start time.
        animator.startTime = System.currentTimeMillis();
        animator.handler.post(animator);
    }

    // Moves the view a growing fraction of the remaining distance each frame, finishing after 400 ms.
    public final class MoveAnimator implements Runnable {
        public long startTime;
        public float targetX, targetY;
        public final MagnetHandler handler = new MagnetHandler(MagnetView.this);

        @Override
        public void run() {
            MagnetView magnetView = MagnetView.this;
            // Ends the animation when the view's tree has no parent above its root, as when it is
            // not attached to a window.
            if (magnetView.getRootView() == null || magnetView.getRootView().getParent() == null) return;

            // progress rises from 0 to 1 over 400 ms and each frame moves that fraction of the
            // distance still left, e.g. 200 ms in with 100 px left it moves 50 px; at 1 the view
            // lands on the target.
            float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            float deltaX = (targetX - magnetView.getX()) * progress;
            float deltaY = (targetY - magnetView.getY()) * progress;

            magnetView.setX(magnetView.getX() + deltaX);
            magnetView.setY(magnetView.getY() + deltaY);

            if (progress < 1) {
                // Reposts with no delay, so frames follow each other as fast as the main looper
                // runs them.
                handler.post(this);
            }
        }

    }

    /**
     * Main-looper handler that MoveAnimator frames are posted to; holds the view weakly.
     */
    public static final class MagnetHandler extends Handler {
        public final WeakReference<MagnetView> magnetRef;

        public MagnetHandler(MagnetView magnet) {
            super(Looper.getMainLooper());
            this.magnetRef = new WeakReference<>(magnet);
        }

        @Override
        public void handleMessage(Message msg) {
            MagnetView magnetView = magnetRef.get();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) return false;

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downViewX = getX();
                downViewY = getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();

                // Bounds are read on each touch down so a resized parent is picked up before the
                // drag.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    maxX = parent.getWidth() - getWidth();
                    maxY = parent.getHeight();
                }
                // Stops a running snap so it does not fight the drag.
                animator.handler.removeCallbacks(animator);
                return true;

            case MotionEvent.ACTION_MOVE:
                // Uses raw screen deltas from the down point, so the result does not depend on
                // where the moving view currently is.
                float newX = downViewX + (event.getRawX() - downRawX);
                float newY = downViewY + (event.getRawY() - downRawY);

                // y is kept between the status bar height and parent height minus view height,
                // with the bottom check winning if the two cross; x is not clamped while dragging.
                if (newY < marginTop) {
                    newY = marginTop;
                }
                if (newY > maxY - getHeight()) {
                    newY = maxY - getHeight();
                }

                setX(newX);
                setY(newY);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears any y saved on entering landscape, so a leftover position cannot override
                // where the user dropped the view.
                savedY = 0;
                // Snaps to the nearer side, e.g. with maxX 900 an x of 400 is below 450 and snaps
                // left.
                snapLeft = getX() < maxX / 2;
                animateToEdge(snapLeft, false);
                // A cancel snaps the view but never counts as a click.
                if (action == MotionEvent.ACTION_UP) {
                    // Timed from touch down only, so a quick drag shorter than 150 ms also counts
                    // as a click.
                    long duration = System.currentTimeMillis() - downTime;
                    // A short press counts as a click.
                    if (duration < 150) {
                        if (listener != null) listener.onFloatClick();
                    }
                }
                return true;

            default:
                // Other actions are consumed so the view keeps receiving the gesture.
                return true;
        }
    }

    public void setMagnetViewListener(FloatViewListener listener) {
        this.listener = listener;
    }
}
