/*
 * Holds a ConstraintLayout root with a RuleWebView, two LinearLayout panels, four ImageViews, a
 * divider and a title text in final fields set once; getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.webview.RuleWebView;

import androidx.viewbinding.ViewBinding;

public final class SalaryRuleBinding implements ViewBinding {
    public final LinearLayout bottomPanel;
    public final ImageView coinIcon;
    public final LinearLayout contentPanel;
    public final ConstraintLayout rootView;
    public final View divider;
    public final ImageView backIcon;
    public final ImageView rowIcon;
    public final ImageView sectionIcon;
    /**
     * Typed as the RuleWebView widget class rather than a plain WebView, so its own methods are
     * reachable without a cast.
     */
    public final RuleWebView ruleWebView;
    public final TextView titleText;

    /**
     * The parameter sectionTitle is stored as titleText. The three leading ImageViews and the coin
     * icon in sixth place share a type, so the compiler does not catch them being out of order.
     */
    public SalaryRuleBinding(ConstraintLayout rootView, ImageView backIcon, ImageView rowIcon, ImageView sectionIcon, LinearLayout bottomPanel, LinearLayout contentPanel, ImageView coinIcon, TextView sectionTitle, View divider, RuleWebView ruleWebView) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.coinIcon = coinIcon;
        this.contentPanel = contentPanel;
        this.divider = divider;
        this.backIcon = backIcon;
        this.rowIcon = rowIcon;
        this.sectionIcon = sectionIcon;
        this.ruleWebView = ruleWebView;
        this.titleText = sectionTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
