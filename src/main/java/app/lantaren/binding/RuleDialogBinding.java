/*
 * Binds a rule dialog: an image, a ConfirmSelectorGradientTV button and a RuleWebView under a
 * ConstraintLayout root, all passed in by the caller.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;
import com.example.common.widget.webview.RuleWebView;

public final class RuleDialogBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView image;

    public final ConfirmSelectorGradientTV button;

    public final RuleWebView webView;

    /**
     * The imageView argument is stored as image, the same view that getIvLoading returns.
     */
    public RuleDialogBinding(ConstraintLayout root, ImageView imageView, ConfirmSelectorGradientTV button, RuleWebView webView
    ) {
        this.root = root;
        this.image = imageView;
        this.button = button;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }


    /** The loading image, which the signing page names ivLoading. */
    public ImageView getIvLoading() {
        return image;
    }
}
