// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): a thin builder over
// android.webkit.WebView. The web view is put into the parent the caller gives, its clients and
// JS interfaces are set, and URLs load into it. Written from the app's calls.
// Many app files call it under its R8 short names; those are kept here next to the real names:
// with = abushxwq (static), getAgentWebSettings = abushxwq, getWebCreator = abvqxjzf,
// getJsAccessEntrace = abvqxjzf(), getUrlLoader = abneyxcz, getJsInterfaceHolder = abtxzjze,
// getWebLifeCycle = abfyvvtr, destroy = abzjqhgw().
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public final class AgentWeb {

    public final AgentWebSettingsImpl abushxwq;
    public final WebCreator abvqxjzf;
    public final UrlLoaderImpl abneyxcz;
    public final JsInterfaceHolder abtxzjze;
    public final WebLifeCycle abfyvvtr;
    private final JsAccessEntrace jsAccessEntrace;

    AgentWeb(AgentBuilder b) {
        Context context = b.activity != null ? b.activity : b.fragment.requireContext();
        WebView webView = b.abxieqzw;
        FrameLayout parentLayout;
        if (b.webLayout != null) {
            if (webView == null) webView = b.webLayout.getWebView();
            ViewGroup layout = b.webLayout.getLayout();
            parentLayout = new FrameLayout(context);
            parentLayout.addView(layout, new FrameLayout.LayoutParams(-1, -1));
        } else {
            if (webView == null) webView = new WebView(context);
            parentLayout = new FrameLayout(context);
        }
        if (webView.getParent() == null) {
            ViewGroup.LayoutParams lp = webView.getLayoutParams();
            parentLayout.addView(webView, lp != null ? lp : new FrameLayout.LayoutParams(-1, -1));
        }
        // The clients go straight onto the web view, whereas AgentWeb wraps them in its own
        // clients, which also drive the indicator and the error view.
        if (b.abnsqlrm != null) webView.setWebViewClient(b.abnsqlrm);
        if (b.abvzhyku != null) webView.setWebChromeClient(b.abvzhyku);
        View indicator = null;
        if (b.indicator) {
            // Never advances, since nothing here reports page progress to it, unlike AgentWeb's
            // default indicator.
            indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            parentLayout.addView(indicator, new FrameLayout.LayoutParams(-1, 6));
        }
        if (b.abgdvhko != null) {
            // Stays hidden, since nothing here shows it when the main frame fails to load, as
            // AgentWeb does.
            b.abgdvhko.setVisibility(View.GONE);
            parentLayout.addView(b.abgdvhko, new FrameLayout.LayoutParams(-1, -1));
        }
        if (b.parent != null) {
            if (b.layoutParams != null) b.parent.addView(parentLayout, b.layoutParams);
            else b.parent.addView(parentLayout);
        }
        abvqxjzf = new WebCreator(webView, parentLayout, indicator);
        abushxwq = new AgentWebSettingsImpl(webView);
        abneyxcz = new UrlLoaderImpl(webView);
        abtxzjze = new JsInterfaceHolder(webView);
        abfyvvtr = new WebLifeCycle(webView);
        jsAccessEntrace = new JsAccessEntrace(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    public static AgentBuilder abushxwq(Activity activity) {
        return with(activity);
    }

    public static AgentBuilder abushxwq(Fragment fragment) {
        return with(fragment);
    }

    public AgentWebSettingsImpl getAgentWebSettings() {
        return abushxwq;
    }

    public WebCreator getWebCreator() {
        return abvqxjzf;
    }

    public UrlLoaderImpl getUrlLoader() {
        return abneyxcz;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return abtxzjze;
    }

    public WebLifeCycle getWebLifeCycle() {
        return abfyvvtr;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public JsAccessEntrace abvqxjzf() {
        return jsAccessEntrace;
    }

    public AgentWeb clearWebCache() {
        abvqxjzf.getWebView().clearCache(true);
        return this;
    }

    public void destroy() {
        abfyvvtr.onDestroy();
    }

    public void abzjqhgw() {
        destroy();
    }

    /** First step: the activity or fragment the web view belongs to. */
    public static final class AgentBuilder {
        final Activity activity;
        final Fragment fragment;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        IWebLayout webLayout;
        /** The web view to use (setWebView). */
        public WebView abxieqzw;
        /** setWebChromeClient. */
        public android.webkit.WebChromeClient abvzhyku;
        /** setWebViewClient. */
        public android.webkit.WebViewClient abnsqlrm;
        /** setMainFrameErrorView. */
        public View abgdvhko;

        public AgentBuilder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public AgentBuilder(Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            parent = v;
            layoutParams = lp;
            return new IndicatorBuilder(this);
        }

        public IndicatorBuilder abzjqhgw(ViewGroup v, ViewGroup.LayoutParams lp) {
            return setAgentWebParent(v, lp);
        }
    }

    public static final class IndicatorBuilder {
        private final AgentBuilder builder;

        IndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.indicator = true;
            return new CommonBuilder(builder);
        }

        public CommonBuilder closeIndicator() {
            builder.indicator = false;
            return new CommonBuilder(builder);
        }

        public CommonBuilder abzjqhgw() {
            return useDefaultIndicator();
        }
    }

    public static final class CommonBuilder {
        public final AgentBuilder abzjqhgw;

        CommonBuilder(AgentBuilder builder) {
            this.abzjqhgw = builder;
        }

        public CommonBuilder setWebView(WebView webView) {
            abzjqhgw.abxieqzw = webView;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            abzjqhgw.abvzhyku = client;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            abzjqhgw.abnsqlrm = client;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(View view) {
            abzjqhgw.abgdvhko = view;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            abzjqhgw.webLayout = webLayout;
            return this;
        }

        public CommonBuilder abvqxjzf(IWebLayout webLayout) {
            return setWebLayout(webLayout);
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(abzjqhgw));
        }

        public PreAgentWeb abzjqhgw() {
            return createAgentWeb();
        }
    }

    public static final class PreAgentWeb {
        public final AgentWeb abzjqhgw;

        PreAgentWeb(AgentWeb agentWeb) {
            this.abzjqhgw = agentWeb;
        }

        /**
         * Does nothing here, so the web view keeps WebView's default settings, whereas AgentWeb's
         * ready() applies its own settings, such as turning JavaScript on.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public PreAgentWeb abzjqhgw() {
            return ready();
        }

        public AgentWeb get() {
            return abzjqhgw;
        }

        public AgentWeb go(String url) {
            abzjqhgw.getUrlLoader().loadUrl(url);
            return abzjqhgw;
        }
    }
}
