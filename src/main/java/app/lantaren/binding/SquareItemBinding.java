/*
 * Pairs a square image with a name text under a ConstraintLayout root. The constructor stores them
 * unchecked, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.lantaren.widgets.SquareImageView;

public final class SquareItemBinding implements ViewBinding {
    public final SquareImageView squareImage;
    public final ConstraintLayout rootView;

    public final TextView tvName;

    public SquareItemBinding(ConstraintLayout rootView, SquareImageView squareImage, TextView tvName) {
        this.rootView = rootView;
        this.squareImage = squareImage;
        this.tvName = tvName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
