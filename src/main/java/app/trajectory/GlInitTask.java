/*
 * Initializes GL for a SendGiftTrajectoryGLTextureView on the given surface and size, marks the
 * view ready, then drains and draws every queued animation and ends the frame. If work is still
 * pending afterwards, it starts rendering. A Throwable anywhere in this rolls the view back to not
 * ready, not animating, with an empty queue, a zero count and a reset renderer, and logs the
 * message.
 */
package app.trajectory;

import android.graphics.SurfaceTexture;

import com.example.common.utils.AppUtils;
import com.lantaren.widgets.trajectory_anim.SendGiftTrajectoryGLTextureView;

public final class GlInitTask implements Runnable {
    public final SendGiftTrajectoryGLTextureView view;
    public final SurfaceTexture surfaceTexture;
    public final int width, height;

    public GlInitTask(SendGiftTrajectoryGLTextureView view, SurfaceTexture surfaceTexture, int width, int height) {
        this.view = view;
        this.surfaceTexture = surfaceTexture;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        SendGiftTrajectoryGLTextureView view = this.view;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        int width = this.width, height = this.height;
        try {
            view.renderer.initGl(surfaceTexture, width, height);
            view.ready = true;
            while (true) {
                // poll returns null once the queue is empty, which ends the loop; entries are
                // drawn in queue order.
                SendGiftTrajectoryGLTextureView.PendingAnimation pendingAnimation = view.pendingAnimations.poll();
                if (pendingAnimation == null) {
                    break;
                }
                view.renderer.drawAnimation(pendingAnimation);
            }
            view.renderer.endFrame();
            // pendingCount is checked after endFrame, so rendering starts only when work is still
            // counted at that point.
            if (view.pendingCount > 0) {
                view.startRendering();
            }
        } catch (Throwable e) {
            view.ready = false;
            view.animating.set(false);
            view.pendingAnimations.clear();
            view.pendingCount = 0;
            view.renderer.reset();
            AppUtils.logDebug(view.tag, "init GL failed: " + e.getMessage());
        }
    }
}
