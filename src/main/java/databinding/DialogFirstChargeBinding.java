/*
 * Pairs a ConstraintLayout root with one ImageView field, dismissButton. Both are fixed at
 * construction from views the caller already found, and getRoot returns the root.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogFirstChargeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView dismissButton;

    public DialogFirstChargeBinding(ConstraintLayout rootView, ImageView dismissButton) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
