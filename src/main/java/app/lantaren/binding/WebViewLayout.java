/*
 * Holds a ConstraintLayout root and one WebView. The WebView is stored unconfigured, so settings,
 * clients and URL loading are left to the caller.
 */
package app.lantaren.binding;

public final class WebViewLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Not loaded, paused or destroyed by this class; the caller owns the WebView's lifecycle.
     */
    public final android.webkit.WebView webView;

    public WebViewLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.webkit.WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
