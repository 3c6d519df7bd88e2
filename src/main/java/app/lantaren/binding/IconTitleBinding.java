/*
 * Binds an icon with a title and a subtitle under a ConstraintLayout root. The constructor stores
 * the four views, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Both text arguments are TextViews, so passing the title and subtitle in the wrong order
     * still compiles and shows each text in the other's place.
     */
    public IconTitleBinding(ConstraintLayout rootView, ImageView iconImage, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
