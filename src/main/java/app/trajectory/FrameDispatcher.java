/*
 * Choreographer frame callback that either paces rendering of a SendGiftTrajectoryGLTextureView or
 * runs a plain Runnable, chosen by kind. For kind 0 it posts a render task on every
 * frameRateMultiplier-th frame while animation is active, work is pending and the view can show.
 * Any other kind casts target to Runnable and runs it.
 */
package app.trajectory;

import android.view.Choreographer;

import com.lantaren.widgets.trajectory_anim.SendGiftTrajectoryGLTextureView;

public final class FrameDispatcher implements Choreographer.FrameCallback {
    public final int kind;
    public final /* SendGiftTrajectoryGLTextureView | Runnable */ Object target;

    public FrameDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        switch (kind) {
            case 0:
                SendGiftTrajectoryGLTextureView textureView = (SendGiftTrajectoryGLTextureView) target;
                final int zeroValue = SendGiftTrajectoryGLTextureView.ZERO_VALUE; // unused.
                // If animation has stopped, nothing is pending or the view cannot show, the frame
                // counter resets to 0 and frameRequested is cleared.
                if (textureView.animating.get() && textureView.pendingCount > 0 && textureView.canShow) {
                    // Uses the post-increment value: with a multiplier of 3, frames 0, 3 and 6
                    // post TrajectoryGLRunnable code 4, while frames 1 and 2 clear frameRequested
                    // and call requestRender.
                    if (textureView.frameIndex++ % textureView.frameRateMultiplier == 0) {
                        textureView.renderHandler.post(new TrajectoryGLRunnable(textureView, 4));
                    } else {
                        textureView.frameRequested.set(false);
                        textureView.requestRender();
                    }
                } else {
                    textureView.frameIndex = 0;
                    textureView.frameRequested.set(false);
                }
                break;
            default:
                ((Runnable) target).run();
        }
    }
}
