/*
 * Holds a time TextView and a name TextView under a ConstraintLayout root. It has no inflate or
 * bind, so the caller must supply all three views to the constructor in order, and getRoot returns
 * the given root.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AgencyWithdrawInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView timeText;
    public final TextView nameText;

    public AgencyWithdrawInfoBinding(ConstraintLayout rootView, TextView timeText, TextView nameText) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
