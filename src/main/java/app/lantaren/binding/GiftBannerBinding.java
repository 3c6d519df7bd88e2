/*
 * Gathers a ConstraintLayout root and seven child views, including an SVGA animation view and two
 * marquee texts, into final fields fixed at construction; getRoot returns the root alone.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.SVGAImageView2;

import androidx.viewbinding.ViewBinding;

public final class GiftBannerBinding implements ViewBinding {
    public final TextView countText;
    public final MarqueeTextView descText;
    public final ImageView iconView;
    public final MarqueeTextView nameText;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View overlayView;
    public final ConstraintLayout rootView;
    public final ImageView badgeIcon;
    public final SVGAImageView2 svgaView;

    /**
     * Argument order differs from the field declarations: the badge image follows the main icon,
     * and the count text sits between the two marquee texts.
     */
    public GiftBannerBinding(ConstraintLayout rootView, View overlayView, ImageView iconView, ImageView badgeIcon, SVGAImageView2 svgaView, MarqueeTextView nameText, TextView countText, MarqueeTextView descText) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
        this.svgaView = svgaView;
        this.nameText = nameText;
        this.countText = countText;
        this.descText = descText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
