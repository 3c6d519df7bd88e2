/*
 * Ties a TrajectorySurfaceView's drawing to a lifecycle: resume starts drawing, pause stops it,
 * and destroy empties its queued items and shuts down its handler thread. Start and stop work only
 * through the renderer's shared AtomicBoolean drawing flag.
 */
package com.lantaren.widgets.trajectory_anim;

import app.trajectory.TrajectorySurfaceView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SendGiftTrajectorySurfaceView$bindLifeCycle$1 implements LifecycleEventObserver {
    public final TrajectorySurfaceView renderer;

    public SendGiftTrajectorySurfaceView$bindLifeCycle$1(TrajectorySurfaceView renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        TrajectorySurfaceView renderer = this.renderer;
        switch (event) {
            case ON_RESUME: {
                int count = TrajectorySurfaceView.initialCount;
                AtomicBoolean drawing = renderer.drawing;
                // The flag check stops a second resume from calling drawFrame while drawing is
                // already on.
                if (!drawing.get()) {
                    drawing.set(true);
                    renderer.drawFrame();
                }
                break;
            }
            case ON_PAUSE: {
                AtomicBoolean drawing = renderer.drawing;
                // Clearing the flag is the only stop signal; nothing is cancelled here.
                if (drawing.get()) {
                    drawing.set(false);
                }
                break;
            }
            case ON_DESTROY: {
                renderer.items.clear();
                renderer.currentItem = null;
                // Pending handler work is removed before the thread quits, and quitSafely still
                // lets messages that are already due finish.
                renderer.handler.removeCallbacksAndMessages(null);
                renderer.handlerThread.quitSafely();
                break;
            }
            // Other events, such as ON_START or ON_STOP, leave the renderer untouched.
            default:
                break;
        }
    }
}
