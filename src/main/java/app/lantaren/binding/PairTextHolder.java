package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import abmmnxaz.abzjqhgw_2;

/**
 * Keeps the root and two text views passed in. The fields are final, so an instance never points
 * at another view tree.
 */
public final class PairTextHolder implements abzjqhgw_2 {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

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
    public View abvqxjzf() {
        return root;
    }
}
