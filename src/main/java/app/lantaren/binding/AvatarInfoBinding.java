/*
 * Holds direct references to the views of an avatar info layout: a RoundImageView avatar and four
 * TextViews named name, roomName, id and center, with getRoot returning the ConstraintLayout
 * rootView.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.RoundImageView;

public final class AvatarInfoBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final RoundImageView avatar;
    public final TextView name;
    public final TextView roomName;
    public final TextView id;
    public final TextView center;

    /**
     * Takes the views by position and stores them unchecked, so the four TextView parameters can
     * be swapped without a compile error.
     */
    public AvatarInfoBinding(
            ConstraintLayout rootView,
            RoundImageView avatar,
            TextView name,
            TextView roomName,
            TextView id,
            TextView center) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.roomName = roomName;
        this.id = id;
        this.center = center;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
