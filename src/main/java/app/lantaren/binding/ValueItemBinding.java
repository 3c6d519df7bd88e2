/*
 * Holds an icon with title, subtitle and value texts under a ConstraintLayout root. The
 * constructor stores them unchecked, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ValueItemBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final ConstraintLayout rootView;

    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public final TextView tvValue;

    /**
     * Argument order is title, subtitle, value, which differs from the order the fields are
     * declared in.
     */
    public ValueItemBinding(ConstraintLayout rootView, ImageView ivIcon, TextView tvTitle, TextView tvSubtitle, TextView tvValue) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
