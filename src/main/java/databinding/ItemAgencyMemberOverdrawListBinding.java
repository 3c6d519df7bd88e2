/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout container, a plain View and six
 * TextViews named labelOne to labelSix. All are set once by the constructor, and getRoot returns
 * the root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemAgencyMemberOverdrawListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final View lineView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;

    /**
     * The six labels are positional TextView parameters, so their order here alone ties each
     * argument to labelOne through labelSix; a reordered call still compiles.
     */
    public ItemAgencyMemberOverdrawListBinding(ConstraintLayout rootView, ConstraintLayout container, View lineView, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix) {
        this.rootView = rootView;
        this.container = container;
        this.lineView = lineView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
