/*
 * Groups a layout root, a blur view and three image views that the constructor receives. No lookup
 * happens here, so whoever builds it must pass views already found, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eightbitlab.com.blurview.BlurView;

public final class BlurPanelBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView blurView;
    public final ImageView avatarImage;
    public final ImageView iconImage;
    public final ImageView badgeImage;

    /**
     * Arguments map to fields by position; the three ImageView parameters share a type, so
     * swapping two of them still compiles.
     */
    public BlurPanelBinding(ConstraintLayout rootView, BlurView blurView, ImageView avatarImage, ImageView iconImage, ImageView badgeImage) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
