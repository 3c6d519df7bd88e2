/*
 * Inflates a layout holding an icon and a web view, or binds one that is already inflated, and
 * returns the typed views in one object. inflate builds the view tree, attaches it if asked, then
 * always delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.webview.RuleWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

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
        return root;
    }

    public static WebRuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // and bind needs that root. Attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.module_main_dialog_pk_ranking_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebRuleBinding bind(View rootView) {
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        RuleWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
        if (icon == null || webView == null) {
            // If both views are missing, icon is checked first, so the message names the icon ID.
            int missingId = icon == null ? R.id.icon : R.id.webView;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
        }
        // The cast requires the bound view to be a ConstraintLayout; any other type throws
        // ClassCastException.
        return new WebRuleBinding((ConstraintLayout) rootView, icon, webView);
    }
}
