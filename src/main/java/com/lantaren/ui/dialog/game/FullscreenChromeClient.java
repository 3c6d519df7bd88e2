/*
 * Locks its activity to portrait whenever a web page asks to show or hide a full-screen custom
 * view, and refuses to show that view by reporting it hidden at once. The activity is held weakly,
 * so the client does not keep it alive.
 */
package com.lantaren.ui.dialog.game;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * WebView Chrome 客户端：不进入网页全屏，只把界面锁回竖屏并立即结束自定义视图。
 */
public final class FullscreenChromeClient extends WebChromeClient {

    public final WeakReference<FragmentActivity> activityRef;

    public FullscreenChromeClient(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public final void lockPortrait() {
        FragmentActivity activity = activityRef.get();
        // If the activity is gone nothing happens; the orientation is only set when it differs,
        // avoiding a needless request.
        if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public final void onHideCustomView() {
        lockPortrait();
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        lockPortrait();
        // Calling onCustomViewHidden right away tells the WebView the custom view was closed, so
        // the page stays inline.
        if (callback != null) callback.onCustomViewHidden();
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        lockPortrait();
        if (callback != null) callback.onCustomViewHidden();
    }
}
