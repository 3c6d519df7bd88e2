/*
 * Detaches the manager's floating view from its current container if attached, then drops the
 * reference so the next addFloatingView builds a new view; does nothing once the manager has been
 * collected.
 */
package com.lantaren.widgets.floatview;

import androidx.core.view.ViewCompat;

public final class RemoveFloatTask implements Runnable {
    public final FloatHandler handler;

    public RemoveFloatTask(FloatHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        FloatViewManager manager = handler.managerRef.get();
        if (manager != null) {
            if (manager.floatingView != null) {
                if (ViewCompat.isAttachedToWindow(manager.floatingView) && manager.getContainer() != null) {
                    manager.getContainer().removeView(manager.floatingView);
                }
                manager.floatingView = null;
            }
        }
    }
}
