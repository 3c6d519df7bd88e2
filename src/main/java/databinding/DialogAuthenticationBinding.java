/*
 * Groups an ImageView and three TextViews under a ConstraintLayout root so callers read them as
 * final fields instead of searching the view tree. Every field is set once in the constructor from
 * the caller's arguments, and getRoot returns that root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogAuthenticationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public DialogAuthenticationBinding(ConstraintLayout rootView, ImageView image, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.image = image;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
