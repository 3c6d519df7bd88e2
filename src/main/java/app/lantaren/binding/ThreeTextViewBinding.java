/*
 * Holds three TextViews under a ConstraintLayout root, named only by position, so callers must
 * know which slot each text fills.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * All three parameters share a type, so argument order alone decides which field gets which
     * view.
     */
    public ThreeTextViewBinding(ConstraintLayout root, TextView firstText, TextView secondText, TextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
