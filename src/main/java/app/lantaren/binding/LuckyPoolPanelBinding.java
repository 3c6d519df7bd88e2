/*
 * Keeps references to the views of a panel layout rooted in a ConstraintLayout: three
 * GradientTextView labels, two images, a LuckyPoolProgressView, a LuckyPoolNumberPanelView and a
 * divider. The constructor just stores the views it receives, and getRoot returns the root. Any
 * view lookup and null handling is left to whoever calls the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lantaren.ui.view.LuckyPoolNumberPanelView;
import com.lantaren.ui.view.LuckyPoolProgressView;
import com.example.common.widget.GradientTextView;

import androidx.viewbinding.ViewBinding;

/**
 * The GradientTextView here comes from com.lantaren.widgets, a different class from the one of
 * the same name in com.example.common.widget.
 */
public final class LuckyPoolPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * This field has the GradientTextView type imported from com.example.common.widget. A view of
     * a class with the same simple name from another package does not compile here.
     */
    public final GradientTextView titleA;
    public final GradientTextView titleB;
    public final GradientTextView titleC;
    public final ImageView imageA;
    public final ImageView imageB;
    /**
     * progressView and panelView are the panel's custom widgets. This binding has no methods that
     * update them, so their state is set through their own classes.
     */
    public final LuckyPoolProgressView progressView;
    public final LuckyPoolNumberPanelView panelView;
    public final View divider;

    public LuckyPoolPanelBinding(
            ConstraintLayout root,
            GradientTextView titleA,
            GradientTextView titleB,
            GradientTextView titleC,
            ImageView imageA,
            ImageView imageB,
            LuckyPoolProgressView progressView,
            LuckyPoolNumberPanelView panelView,
            View divider
    ) {
        this.root = root;
        this.titleA = titleA;
        this.titleB = titleB;
        this.titleC = titleC;
        this.imageA = imageA;
        this.imageB = imageB;
        this.progressView = progressView;
        this.panelView = panelView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
