/*
 * Holds the root ConstraintLayout of a horizontal activity list item, with its icon ImageView and
 * a second ImageView for the selected frame. All three are set once in the constructor, and
 * getRoot returns the root.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemActivityHorizontalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgActivityIcon;
    public final ImageView imgSelectedFrame;

    public VoiceroomItemActivityHorizontalBinding(ConstraintLayout rootView, ImageView imgActivityIcon, ImageView imgSelectedFrame) {
        this.rootView = rootView;
        this.imgActivityIcon = imgActivityIcon;
        this.imgSelectedFrame = imgSelectedFrame;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
