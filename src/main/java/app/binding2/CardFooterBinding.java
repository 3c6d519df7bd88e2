/*
 * Bundles the footer card's root ConstraintLayout with its nested ConstraintLayout, icon, divider
 * and label as final references. The constructor only assigns them, and getRoot returns the outer
 * root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardFooterBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout layoutInner;

    public final ImageView imageIcon;

    public final View viewDivider;

    public final TextView textLabel;

    /**
     * rootLayout and layoutInner are both ConstraintLayout, so their order here is the only thing
     * that tells the outer container from the inner one.
     */
    public CardFooterBinding(ConstraintLayout rootLayout,
            ConstraintLayout layoutInner, ImageView imageIcon,
            View viewDivider, TextView textLabel) {
        this.rootLayout = rootLayout;
        this.layoutInner = layoutInner;
        this.imageIcon = imageIcon;
        this.viewDivider = viewDivider;
        this.textLabel = textLabel;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
