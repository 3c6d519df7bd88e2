/*
 * Holds one VIP privilege item: a root ConstraintLayout, a second content ConstraintLayout, an
 * icon ImageView and a label TextView, all set once by the constructor. getRoot returns the root,
 * not contentLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemVipPrivilegeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final TextView textLabel;

    public VoiceroomItemVipPrivilegeBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ImageView iconImage, TextView textLabel) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.textLabel = textLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
