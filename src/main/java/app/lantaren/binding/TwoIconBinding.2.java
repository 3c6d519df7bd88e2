package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoIconBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconOne;
    public final ImageView iconTwo;

    /**
     * Both icons are ImageViews, so passing them in swapped order compiles and silently exchanges
     * iconOne and iconTwo.
     */
    public TwoIconBinding(ConstraintLayout root, ImageView iconOne, ImageView iconTwo) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
