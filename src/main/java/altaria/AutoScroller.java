/*
 * Scrolls a target view automatically while a touch stays near one of its edges. onTouch turns the
 * touch position into per-axis target speeds via computeTargetVelocity and computeEdge, and when
 * scrolling is possible it starts ScrollRunnable, either at once or after the tap timeout. The
 * runnable reposts itself every animation frame and passes scrollBy a pixel delta shaped by
 * ScrollState's ramp curve. Lifting or cancelling the touch calls updateAnimation, which starts a
 * ramp-down that ends the loop.
 */
package altaria;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public abstract class AutoScroller implements View.OnTouchListener
{
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    /**
     * True from a start in onTouch until the runnable or updateAnimation stops it; while it is
     * true, moves only update the targets.
     */
    public boolean animating;
    public final View view;
    public boolean enabled;
    /**
     * Set when a scroll is scheduled and cleared by the runnable's first frame; updateAnimation
     * uses it to drop a scroll that never began.
     */
    public boolean needsStart;
    public ScrollRunnable scrollRunnable;
    public final ScrollState scrollState = new ScrollState();
    public boolean scrollPosted;
    public boolean sendCancel;
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public final int delay;
    public final int edgeType;
    public final float[] edgeRatio = { 0, 0 };
    public final float[] maxVelocity = { Float.MAX_VALUE, Float.MAX_VALUE };
    public final float[] speedScale = { 0, 0 };
    public final float[] minOutput = { 0, 0 };
    public final float[] maxOutput = { Float.MAX_VALUE, Float.MAX_VALUE };

    /**
     * Output limits are pixels per millisecond, scaled by density and rounded to thousandths: at
     * density 2, maxOutput is 3.15 and minOutput is 0.63.
     */
    public AutoScroller(View view) {
        this.view = view;
        final float density = Resources.getSystem().getDisplayMetrics().density;
        maxOutput[0] = maxOutput[1] = (int)(1575 * density + 0.5f) / 1000.0f;
        minOutput[0] = minOutput[1] = (int)(315 * density + 0.5f) / 1000.0f;
        edgeType = 1;
        maxVelocity[0] = Float.MAX_VALUE;
        maxVelocity[1] = Float.MAX_VALUE;
        edgeRatio[0] = 0.2f;
        edgeRatio[1] = 0.2f;
        speedScale[0] = 0.001f;
        speedScale[1] = 0.001f;
        delay = tapTimeout;
        scrollState.rampDuration = 500;
        scrollState.maxDuration = 500;
    }
    
    public static float clamp(float n, final float min, final float max) {
        if (n > max) {
            return max;
        }
        if (n < min) {
            return min;
        }
        return n;
    }
    
    /**
     * Gives the depth of position n inside an edge zone of size n2, falling linearly from 1 at the
     * edge to 0 at the zone boundary; for example, n 50 in a zone of 200 gives 0.75. A negative n
     * gives 0, except with type 1 while animating, where it gives 1. Type 2 grows with the
     * distance outside. A zero zone gives 0.
     */
    public final float computeEdge(final float n, final float n2) {
        if (n2 != 0.0f) {
            switch (edgeType) {
                case 1:
                case 0:
                    if (n < n2) {
                        if (n >= 0.0f) {
                            return 1.0f - n / n2;
                        }
                        if (animating && edgeType == 1) {
                            return 1.0f;
                        }
                        break;
                    }
                    break;
                case 2:
                    if (n < 0.0f) {
                        return n / -n2;
                    }
                    break;
            }
        }
        return 0.0f;
    }
    
    public final boolean canScroll() {
        final ScrollState scrollState = this.scrollState;
        // The division takes the sign of targetY; 0/0 is NaN, which casts to 0, so a zero target
        // never scrolls.
        final int n = (int)(scrollState.targetY / Math.abs(scrollState.targetY));
        Math.abs(scrollState.targetX);
        return n != 0 && canTargetScroll(n);
    }
    
    public abstract void scrollBy(final int deltaY);

    public abstract boolean canTargetScroll(final int direction);
    
    /**
     * n is the touch coordinate, n2 the source size, n3 the target size and n4 the axis. Far-edge
     * depth minus near-edge depth is squared by the interpolator, then scaled by 0.001·n3 and
     * clamped to [minOutput, maxOutput]. Example: height 1000, y 950, zone 200: depth 0.75,
     * squared 0.5625, raised to the minimum of 0.63.
     */
    public final float computeTargetVelocity(final float n, final float n2, final float n3, final int n4) {
        final float n5 = clamp(edgeRatio[n4] * n2, 0.0f, maxVelocity[n4]);
        final float n6 = computeEdge(n, n5);
        final float n7 = computeEdge(n2 - n, n5) - n6;
        float n8;
        if (n7 < 0.0f) {
            n8 = -interpolator.getInterpolation(-n7);
            n8 = clamp(n8, -1.0f, 1.0f);
        }
        else if (n7 > 0.0f) {
            n8 = interpolator.getInterpolation(n7);
            n8 = clamp(n8, -1.0f, 1.0f);
        }
        else {
            n8 = 0.0f;
        }
        if (n8 == 0.0f) {
            return 0.0f;
        }
        final float n9 = speedScale[n4];
        final float n10 = minOutput[n4];
        final float n11 = maxOutput[n4];
        final float n12 = n9 * n3;
        if (n8 > 0.0f) {
            return clamp(n8 * n12, n10, n11);
        }
        return -clamp(-n8 * n12, n10, n11);
    }
    
    /**
     * If the runnable has not run yet, the scroll is dropped. Otherwise the ramp-down lasts as
     * long as the scroll has run, capped at maxDuration, and coefficient keeps the current curve
     * value so the speed does not jump: released at 0.3, the curve then runs from 0.7 to 1.
     */
    public final void updateAnimation() {
        if (needsStart) {
            animating = false;
            return;
        }
        final ScrollState scrollState = this.scrollState;
        final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        final int n = (int)(currentAnimationTimeMillis - scrollState.startTime);
        final int maxDuration = scrollState.maxDuration;
        int duration;
        if (n > maxDuration) {
            duration = maxDuration;
        }
        else if (n < 0) {
            duration = 0;
        }
        else {
            duration = n;
        }
        scrollState.duration = duration;
        scrollState.coefficient = scrollState.interpolate(currentAnimationTimeMillis);
        scrollState.effectiveStartTime = currentAnimationTimeMillis;
    }
    
    @Override
    public final boolean onTouch(final View v, final MotionEvent motionEvent) {
        if (enabled) {
            switch (motionEvent.getActionMasked()) {
                // ACTION_DOWN resets the gesture flags and falls through to the move handling on
                // purpose.
                case 0: {
                    sendCancel = true;
                    scrollPosted = false;
                }
                case 2: {
                    final float computeTargetVelocity = computeTargetVelocity(motionEvent.getX(), v.getWidth(), view.getWidth(), 0);
                    final float computeTargetVelocity2 = computeTargetVelocity(motionEvent.getY(), v.getHeight(), view.getHeight(), 1);
                    final ScrollState scrollState = this.scrollState;
                    scrollState.targetX = computeTargetVelocity;
                    scrollState.targetY = computeTargetVelocity2;
                    if (!animating) {
                        if (canScroll()) {
                            if (scrollRunnable == null) {
                                scrollRunnable = new ScrollRunnable();
                            }
                            animating = true;
                            needsStart = true;
                            // The first start in a gesture waits for the tap timeout, so a tap
                            // does not become a scroll.
                            if (scrollPosted || delay <= 0) {
                                scrollRunnable.run();
                            }
                            else {
                                ViewCompat.postOnAnimationDelayed(view, scrollRunnable, delay);
                            }
                            scrollPosted = true;
                            break;
                        }
                        break;
                    }
                    break;
                }
                // ACTION_UP and ACTION_CANCEL start the ramp-down.
                case 1:
                case 3: {
                    updateAnimation();
                    break;
                }
            }
        }
        return false;
    }

    public final class ScrollRunnable implements Runnable
    {
        @Override
        public final void run()
        {
            if (animating) {
                // On the first frame the ramp-up clock starts and no ramp-down is active yet.
                if (needsStart) {
                    needsStart = false;
                    final ScrollState scrollState = AutoScroller.this.scrollState;
                    final long startTime = AnimationUtils.currentAnimationTimeMillis();
                    scrollState.startTime = startTime;
                    scrollState.effectiveStartTime = -1L;
                    scrollState.lastTime = startTime;
                    scrollState.coefficient = 0.5f;
                }
                if (scrollState.effectiveStartTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollState.effectiveStartTime + scrollState.duration) {
                    animating = false;
                    return;
                }
                if (!canScroll()) {
                    animating = false;
                    return;
                }
                // Once per gesture, a synthetic ACTION_CANCEL ends the view's own handling of the
                // touch.
                if (sendCancel) {
                    sendCancel = false;
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                }
                final ScrollState scrollState = AutoScroller.this.scrollState;
                if (scrollState.lastTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                final float interpolate = scrollState.interpolate(currentAnimationTimeMillis);
                final long n = currentAnimationTimeMillis - scrollState.lastTime;
                scrollState.lastTime = currentAnimationTimeMillis;
                // The delta is elapsed ms × 4x(1−x) × targetY, and the factor peaks at 1 when x is
                // 0.5. For example, 16 ms at x 0.5 with targetY 0.63 gives 10.08, which truncates
                // to 10.
                AutoScroller.this.scrollBy((int)(n * (-4.0f * interpolate * interpolate + 4.0f * interpolate) * scrollState.targetY));
                ViewCompat.postOnAnimation(AutoScroller.this.view, this);
            }
        }
    }
    
    public static final class ScrollState
    {
        public long startTime;
        public long effectiveStartTime;
        public int duration;
        public long lastTime;
        public float coefficient;
        public float targetX;
        public float targetY;
        public int rampDuration;
        public int maxDuration;
        
        public ScrollState() {
            startTime = Long.MIN_VALUE;
            effectiveStartTime = -1L;
            lastTime = 0L;
        }
        
        /**
         * Returns 0 before the start, then rises from 0 to 0.5 over rampDuration; once a ramp-down
         * begins, it rises from 1 − coefficient to 1 over duration.
         */
        public final float interpolate(final long n) {
            final long startTime = this.startTime;
            if (n < startTime) {
                return 0.0f;
            }
            final long effectiveStartTime = this.effectiveStartTime;
            if (effectiveStartTime < 0L || n < effectiveStartTime) {
                return AutoScroller.clamp((n - startTime) / (float)this.rampDuration, 0.0f, 1.0f) * 0.5f;
            }
            final float coefficient = this.coefficient;
            return AutoScroller.clamp((n - effectiveStartTime) / (float)this.duration, 0.0f, 1.0f) * coefficient + (1.0f - coefficient);
        }
    }
}
