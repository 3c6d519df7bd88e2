/*
 * Keeps a root ConstraintLayout and two TextViews, titleView and subtitleView, as final fields set
 * once; getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PairTextHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Both text parameters are TextView, so only the argument order decides which view becomes
     * titleView and which becomes subtitleView.
     */
    public PairTextHolder(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView
    ) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
