/*
 * applyInsetsListener sets an ActionDispatcher, given a WeakReference to the view rather than the
 * view itself, as the view's window-insets listener and then asks for insets; if that request
 * throws, a ViewPostAction is posted to the view instead, and any other exception is ignored. The
 * other two methods turn a value of 48 into pixels from the display metrics.
 */
package com.example.common.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewInsetsUtil {
    public static void applyInsetsListener(ViewGroup targetView) {
        final WeakReference<ViewGroup> weakRef = new WeakReference<>(targetView);
        try {
            app.dispatch.ActionDispatcher listener = new app.dispatch.ActionDispatcher(weakRef, 18);
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(targetView, listener);
            try {
                targetView.requestApplyInsets();
            } catch (Exception e) {
                targetView.post(new com.bytedance.realx.video.ViewPostAction(targetView, 9));
            }
        } catch (Exception e) {
        }
    }

    /** The usual navigation bar height, 48dp in pixels, for when the platform gives none. */
    public static int getNavigationBarHeight(Context context) {
        // Rounds to the nearest pixel: density 3 gives 144 + 0.5, cast to 144.
        return (int) ((48.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getActionBarSizePx(Context context) {
        try {
            float value = 48.0f;
            return (int) TypedValue.applyDimension(1, value, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            // Falls back to the same rounded 48dp figure as getNavigationBarHeight.
            return (int) ((48.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
        }
    }
}
