/*
 * Holds views that were already found for a confirm row: a ConstraintLayout root, an icon, a
 * gradient confirm button and a divider. The class has no lookup of its own, so the creator must
 * pass in every view. getRoot returns the root so it can be attached to a parent.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class ConfirmItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final ConfirmGradientTextView confirmButton;
    public final View dividerView;

    public ConfirmItemBinding(ConstraintLayout rootView, ImageView iconView, ConfirmGradientTextView confirmButton, View dividerView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.confirmButton = confirmButton;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
