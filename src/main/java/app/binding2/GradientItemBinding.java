/*
 * Holds an icon and a gradient-styled label inside a ConstraintLayout root, all supplied by the
 * creator. getRoot returns the root so the row can be attached.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;

public final class GradientItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final GradientTextView labelText;

    public GradientItemBinding(ConstraintLayout rootView, ImageView iconView, GradientTextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
