/*
 * Forwards WebView progress and file-chooser events to an AppWebView, which it holds only through
 * a weak reference so that it does not keep the host alive. Closing the window drops the reference
 * entirely, and after that no event is forwarded.
 */
package com.example.common.view.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class CustomWebChromeClient extends WebChromeClient {

    public WeakReference<AppWebView> listenerRef;

    public CustomWebChromeClient(AppWebView listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (null == listenerRef || null == listenerRef.get()) {
            // The chooser is still claimed with true when no host is alive.
            return true;
        }
        fileChooserParams.getMode();
        // Returning true tells WebView that this client handles the chooser, so the host now owns
        // filePathCallback.
        listenerRef.get().showFileChooser(filePathCallback);
        return true;
    }

    @Override
    public final void onCloseWindow(WebView window) {
        listenerRef = null;
        super.onCloseWindow(window);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (null == listenerRef || null == listenerRef.get()) {
            // With no live host, super is skipped as well.
            return;
        }
        listenerRef.get().onProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
