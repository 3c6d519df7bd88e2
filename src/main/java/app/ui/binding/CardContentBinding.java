/*
 * Gives direct access to the views of one card layout without lookups; the constructor only stores
 * the four views it is given, and getRoot returns the first one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardContentBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout contentLayout;

    public final ImageView icon;

    public final TextView titleText;

    /**
     * root and contentLayout are both ConstraintLayouts, so the first one passed is the one
     * getRoot returns.
     */
    public CardContentBinding(ConstraintLayout root, ConstraintLayout contentLayout, ImageView icon,
        TextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.titleText = titleText;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
