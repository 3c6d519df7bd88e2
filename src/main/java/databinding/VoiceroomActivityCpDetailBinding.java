/*
 * Holds a root ConstraintLayout and two image views passed to the constructor, which stores them
 * unchecked. There is no bind or inflate method, so callers must locate these views themselves.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomActivityCpDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;

    public VoiceroomActivityCpDetailBinding(ConstraintLayout rootView, ImageView firstIcon, ImageView secondIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
