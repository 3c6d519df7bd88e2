/*
 * Keeps one lazily created floating view and moves it from activity to activity through lifecycle
 * callbacks, which are registered on the application when the singleton is first made. On resume
 * of any activity other than LantaRenActivity the view is detached from its old parent and added
 * to that activity's content frame, whose weak reference becomes the current container; on pause
 * it is removed again and the container is dropped if it was that activity's frame.
 * addFloatingView builds the view from the current roomInfo, and RemoveFloatTask detaches it and
 * clears the reference.
 */
package com.lantaren.widgets.floatview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.example.common.basemvp.base.BaseApplication;

import com.example.common.utils.ScreenUtil;
import com.net.retrofit.bean.LantaRenInfoBean;
import com.lantaren.ui.activity.LantaRenActivity;

import java.lang.ref.WeakReference;

public final class FloatViewManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built manager to other
     * threads.
     */
    public static volatile FloatViewManager instance;

    /**
     * Moves the single floating view into the content frame of each resumed activity except
     * LantaRenActivity, and detaches it on pause.
     */
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            // Returns before getInstance when no manager exists, so resuming an activity never
            // creates one or registers the callbacks.
            if ((activity instanceof LantaRenActivity) || instance == null) return;
            FloatViewManager fvm = getInstance();
            FrameLayout content = findContentView(activity);
            if (content != null && fvm.floatingView != null) {
                // Already in this activity's frame, so there is nothing to move.
                if (fvm.floatingView.getParent() == content) return;
                // A view can have only one parent, so it is taken out of the previous frame before
                // being added here.
                if (fvm.floatingView.getParent() != null) {
                    ((ViewGroup) fvm.floatingView.getParent()).removeView(fvm.floatingView);
                }
                fvm.containerRef = new WeakReference<>(content);
                content.addView(fvm.floatingView);
            } else {
                // Remembers the frame even with no floating view yet, so a later addFloatingView
                // attaches straight into it.
                fvm.containerRef = new WeakReference<>(content);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (instance == null) return;
            FloatViewManager fvm = getInstance();
            FrameLayout oldContainer = findContentView(activity);
            // Only an attached view is removed; its window position is first copied into location.
            if (fvm.floatingView != null && oldContainer != null && ViewCompat.isAttachedToWindow(fvm.floatingView)) {
                fvm.floatingView.getLocationInWindow(fvm.location);
                oldContainer.removeView(fvm.floatingView);
            }
            // Clears the container only when it is this activity's frame, so another activity's
            // frame is left in place.
            if (fvm.getContainer() == oldContainer) {
                fvm.containerRef = null;
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    };

    /**
     * Looks up the window's android.R.id.content frame; returns null for a null activity or when
     * the lookup throws.
     */
    public static FrameLayout findContentView(Activity activity) {
        if (activity == null) return null;
        try {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final FrameLayout.LayoutParams layoutParams;
    public WeakReference<FrameLayout> containerRef;
    public final int[] location = new int[2];

    public EnFloatingView floatingView;

    public FloatViewManager() {
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top-right gravity with a top margin of screen height minus 300 dp puts the view 300 dp
        // above the screen bottom, e.g. a 2000 px screen at 3x density gives a top margin of 2000
        // - 900 = 1100 px.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        int left = 13;
        int top = ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(300f);
        int right = 0;
        int bottom = 0;
        layoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * Double-checked locking: only the first caller creates the manager and registers the
     * lifecycle callbacks, once.
     */
    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                    BaseApplication.mContext.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        }
        return instance;
    }

    public final FrameLayout getContainer() {
        return containerRef == null ? null : containerRef.get();
    }

    /**
     * Synchronized and null-checked, so repeated calls create at most one view until it is
     * cleared.
     */
    public void addFloatingView() {
        synchronized (this) {
            if (floatingView != null) {
                return;
            }
            EnFloatingView floatingView = new EnFloatingView(BaseApplication.mContext, roomInfo);
            this.floatingView = floatingView;
            floatingView.setLayoutParams(layoutParams);
            // With no container yet, the view gets attached on the next resume of an activity
            // other than LantaRenActivity.
            if (getContainer() != null)
                getContainer().addView(floatingView);
        }
    }

    /**
     * Holds the manager weakly so queued tasks do not keep it alive; the handler runs on the main
     * looper.
     */
    public abstract static class FloatHandlerBase {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final WeakReference<FloatViewManager> managerRef;

        public FloatHandlerBase(FloatViewManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }
    }

    public LantaRenInfoBean roomInfo;
}
