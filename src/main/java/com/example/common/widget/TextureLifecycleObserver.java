/*
 * Ties a CpTrajectoryTextureView's work to a lifecycle. On resume it posts a CpTrajectoryTask to
 * the view's handler, and on pause it clears the view's shared running flag. All other events are
 * ignored, and the switch relies on the ordinal order of Lifecycle.Event.
 */
package com.example.common.widget;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lantaren.widgets.cp_trajectory_anim.CpTrajectoryTask;
import com.lantaren.widgets.cp_trajectory_anim.CpTrajectoryTextureView;

public final class TextureLifecycleObserver implements LifecycleEventObserver {
    public final CpTrajectoryTextureView textureView;

    public TextureLifecycleObserver(CpTrajectoryTextureView textureView) {
        this.textureView = textureView;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        CpTrajectoryTextureView textureView = this.textureView;
        switch (ordinal) {
            case 2: //Lifecycle.Event.ON_RESUME
                // With entries present, a task with argument 2 is posted only when running was
                // false. The flag is set first, so a repeated resume while running posts no second
                // task.
                if (!textureView.entries.isEmpty()) {
                    if (!textureView.running.get()) {
                        textureView.running.set(true);
                        textureView.handler.post(new CpTrajectoryTask(textureView, 2));
                    }
                } else {
                    // With no entries, a task with argument 0 is posted whatever the running flag
                    // holds.
                    textureView.handler.post(new CpTrajectoryTask(textureView, 0));
                }
                break;
            case 3: //Lifecycle.Event.ON_PAUSE
                // Clearing the flag is the only action on pause; nothing is removed from the
                // handler.
                if (textureView.running.get()) {
                    textureView.running.set(false);
                }
                break;
        }
    }
}
