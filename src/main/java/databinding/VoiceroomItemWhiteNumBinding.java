/*
 * Holds a ConstraintLayout root and its tvNum TextView. There is no inflate or bind here, so
 * whoever constructs it must supply both views, already inflated and found.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemWhiteNumBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvNum;

    public VoiceroomItemWhiteNumBinding(ConstraintLayout rootView, TextView tvNum) {
        this.rootView = rootView;
        this.tvNum = tvNum;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
