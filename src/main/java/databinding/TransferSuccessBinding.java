/*
 * Holds two TextViews under a ConstraintLayout root; it is created only through its constructor,
 * and getRoot returns the root passed in.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TransferSuccessBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView nickText;
    public final TextView giftText;

    /**
     * Stores the references as given, with no null checks.
     */
    public TransferSuccessBinding(ConstraintLayout rootView, TextView nickText, TextView giftText) {
        this.rootView = rootView;
        this.nickText = nickText;
        this.giftText = giftText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
