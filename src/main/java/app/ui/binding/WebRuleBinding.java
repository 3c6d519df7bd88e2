package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.webview.RuleWebView;

import androidx.viewbinding.ViewBinding;

/**
 * Fixed set of views. Each field is final and is assigned once, in the constructor.
 */
public final class WebRuleBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public final RuleWebView webView;

    public WebRuleBinding(ConstraintLayout root, ImageView icon, RuleWebView webView) {
        this.root = root;
        this.icon = icon;
        this.webView = webView;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        // Always the root given to the constructor, never a child view.
        return root;
    }
}
