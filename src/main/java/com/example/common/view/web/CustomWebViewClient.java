/*
 * Keeps all navigation of a WebView inside this client and reports each loaded page's title to an
 * AppWebView, which it holds weakly. Web URLs load again in the same view, and other schemes
 * launch as intents. Once the host is gone, page events stop forwarding and every navigation is
 * blocked.
 */
package com.example.common.view.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.emicaluclator.loancalculations.R;
import com.example.common.basemvp.base.BaseApplication;

import java.lang.ref.WeakReference;

import ui.tipdialog.BaseTipDialog;

public class CustomWebViewClient extends WebViewClient {

    public final WeakReference<AppWebView> listenerRef;

    public CustomWebViewClient(AppWebView listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // onPageStarted reaches super only while the host is alive.
        if (listenerRef != null && listenerRef.get() != null) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onPageTitle(view.getTitle());
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request form reduces to the URL string, so both overloads share one path.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (listenerRef == null || listenerRef.get() == null) {
            // Returning true without loading anything cancels the navigation when the host is
            // gone.
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Loading the URL here and returning true keeps http and https pages in this view.
            view.loadUrl(url);
            return true;
        }
        // Other schemes are handed to installed apps as browsable intents
        try {
            final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With component and selector cleared, the parsed URI cannot name its target directly,
            // and Android resolves it by ordinary intent matching in the browsable category.
            intent.setComponent(null);
            intent.setSelector(null);
            Context context = view.getContext();
            context.startActivity(intent);
        } catch (Exception e) {
            // Only a missing handler app shows a dialog, and only over an Activity that is not
            // finishing. A malformed URI or any other failure is dropped silently.
            if (e instanceof ActivityNotFoundException) {
                Context context = view.getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        BaseTipDialog dialog = new BaseTipDialog(activity, 1, false);
                        dialog.setMessage(BaseApplication.getMContext().getString(R.string.text_pay_install_app));
                        dialog.show();
                    }
                }
            }
        }
        // Every path returns true, so WebView never loads a URL on its own.
        return true;
    }
}
