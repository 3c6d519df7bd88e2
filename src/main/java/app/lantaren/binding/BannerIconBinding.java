/*
 * Holds already-found views under a ConstraintLayout root: a Banner, a divider View and an
 * ImageView. The constructor only stores them without checks, and getRoot returns the root passed
 * in.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.youth.banner.Banner;

public final class BannerIconBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Banner banner;
    public final View divider;
    public final ImageView icon;

    @Override
    public View getRoot() {
        return root;
    }

    public BannerIconBinding(ConstraintLayout root, Banner banner, View divider, ImageView icon) {
        this.root = root;
        this.banner = banner;
        this.divider = divider;
        this.icon = icon;
    }
}
