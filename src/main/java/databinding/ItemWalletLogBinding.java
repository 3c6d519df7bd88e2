/*
 * Holds the views of a wallet log row: a ConstraintLayout root, a divider view and three text
 * views for amount, description and time. The constructor only stores what it is given; no
 * inflation or lookup happens here, and getRoot returns the ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemWalletLogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final TextView tvAmount;
    public final TextView tvDesc;
    public final TextView tvTime;

    public ItemWalletLogBinding(ConstraintLayout rootView, View divider, TextView tvAmount, TextView tvDesc, TextView tvTime) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvAmount = tvAmount;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
