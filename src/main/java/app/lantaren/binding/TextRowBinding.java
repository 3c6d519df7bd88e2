/*
 * Holds a ConstraintLayout root with three TextViews. The constructor stores them unchecked in the
 * order textOne, textTwo, textThree. Since all three share a type, only argument position decides
 * which field receives which view.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextRowBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;

    public TextRowBinding(ConstraintLayout root, TextView textOne, TextView textTwo, TextView textThree) {
        this.root = root;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
