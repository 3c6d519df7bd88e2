package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoIconBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    /** firstIcon and secondIcon again, under the names some callers use. */
    public final ImageView iconOne;
    public final ImageView iconTwo;

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * firstIcon and secondIcon are both ImageView, so a swapped call still compiles but binds them
     * reversed.
     * Both icons are ImageViews, so passing them in swapped order compiles and silently exchanges
     * iconOne and iconTwo.
     */
    public TwoIconBinding(ConstraintLayout root, ImageView firstIcon, ImageView secondIcon) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.iconOne = firstIcon;
        this.iconTwo = secondIcon;
    }
}
