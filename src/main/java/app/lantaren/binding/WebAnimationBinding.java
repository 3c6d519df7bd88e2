/*
 * Holds a WebView, an animation view, an icon and an inner ConstraintLayout, rooted at the outer
 * ConstraintLayout that getRoot returns.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.SVGAImageView2;

public final class WebAnimationBinding implements ViewBinding {
    public final SVGAImageView2 animationView;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final WebView webView;

    /**
     * rootLayout and contentLayout are both ConstraintLayout and are passed first and second;
     * swapping them compiles but makes getRoot return the inner layout.
     */
    public WebAnimationBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView iconImage, SVGAImageView2 animationView, WebView webView) {
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
