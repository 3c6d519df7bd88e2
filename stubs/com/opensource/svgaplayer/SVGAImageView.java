// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView), written from the app's calls: an
// ImageView that "plays" an SVGADrawable. This plain stand-in draws no frames; it steps through the
// entity's frames on the main thread and reports start, steps, repeats and the finish to the callback,
// so the app's flow goes on. loops 0 repeats until stopped; a layout sets loops with app:loopCount.
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.emicaluclator.loancalculations.R;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private SVGACallback callback;
    private SVGAClickAreaListener clickAreaListener;
    private int frame;
    private int loopsDone;
    private final Runnable stepper = this::step;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only loopCount is read from the layout; SVGAPlayer also reads attributes such as
        // autoPlay and source.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView, defStyleAttr, 0);
        loops = a.getInt(R.styleable.SVGAImageView_loopCount, 0);
        a.recycle();
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * The listener is kept but never called here, unlike SVGAPlayer, which calls it when a touch
     * lands in a click area.
     */
    public void setOnAnimKeyClickListener(SVGAClickAreaListener listener) {
        this.clickAreaListener = listener;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) return;
        removeCallbacks(stepper);
        animating = true;
        frame = 0;
        loopsDone = 0;
        post(stepper);
    }

    /**
     * Frames are timed by reposting this runnable every 1000 / FPS ms, 50 ms at 20 fps, where
     * SVGAPlayer drives them with a ValueAnimator.
     */
    private void step() {
        Drawable drawable = getDrawable();
        if (!animating || !(drawable instanceof SVGADrawable)) return;
        SVGADrawable svga = (SVGADrawable) drawable;
        SVGAVideoEntity entity = svga.getVideoItem();
        svga.setCurrentFrame(frame);
        if (callback != null) callback.onStep(frame);
        frame++;
        if (frame >= Math.max(1, entity.getFrames())) {
            frame = 0;
            loopsDone++;
            if (loops > 0 && loopsDone >= loops) {
                stopAnimation(clearsAfterStop);
                if (callback != null) callback.onFinished();
                return;
            }
            if (callback != null) callback.onRepeat();
        }
        postDelayed(stepper, 1000L / Math.max(1, entity.getFPS()));
    }

    /** Shows frame; with andPlay the animation goes on from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) return;
        removeCallbacks(stepper);
        this.frame = frame;
        ((SVGADrawable) drawable).setCurrentFrame(frame);
        animating = andPlay;
        if (andPlay) post(stepper);
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(stepper);
        animating = false;
        if (clear) setImageDrawable(null);
    }

    public void clear() {
        stopAnimation(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }
}
