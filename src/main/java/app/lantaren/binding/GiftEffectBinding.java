/*
 * Holds a ConstraintLayout root with two images, an SVGA animation view and a multi-line
 * description text in final fields; getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MoreLinesTextView;
import com.example.common.widget.SVGAImageView2;

import androidx.viewbinding.ViewBinding;

public final class GiftEffectBinding implements ViewBinding {
    public final ImageView badgeIcon;
    public final MoreLinesTextView descriptionText;
    public final ImageView iconView;
    public final ConstraintLayout rootView;
    public final SVGAImageView2 svgaView;

    /**
     * The badge image is the second argument and the description the last; swapping the two
     * ImageView arguments still compiles but binds each image to the other field.
     */
    public GiftEffectBinding(ConstraintLayout rootView, ImageView badgeIcon, ImageView iconView, SVGAImageView2 svgaView, MoreLinesTextView descriptionText) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.descriptionText = descriptionText;
        this.iconView = iconView;
        this.svgaView = svgaView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
