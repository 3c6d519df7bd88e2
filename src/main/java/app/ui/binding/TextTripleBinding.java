/*
 * Holds three TextViews under a ConstraintLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextTripleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * All three text arguments share a type, so their order alone decides which becomes firstText,
     * secondText and thirdText. Nothing is validated.
     */
    public TextTripleBinding(ConstraintLayout root, TextView firstText, TextView secondText, TextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
