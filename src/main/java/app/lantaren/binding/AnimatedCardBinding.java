/*
 * Groups the views of a card layout: two image views, two animation views, four marquee text views
 * and a nested binding, all fixed once by the constructor. The nested binding is held whole, so
 * its own views are reached through it, and getRoot hands back only the outer ConstraintLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.SVGAImageView2;

/**
 * Holds an animated card. overlayHolder is a nested LantaRenMicItemBinding, not a View.
 */
public final class AnimatedCardBinding implements ViewBinding {
    public final SVGAImageView2 badgeAnimation;
    public final ImageView badgeImage;
    public final ImageView coverImage;
    public final SVGAImageView2 iconAnimation;
    public final LantaRenMicItemBinding overlayHolder;
    public final ConstraintLayout rootLayout;
    public final GradientMarqueeTextView tagMarquee;
    public final MarqueeTextView subtitleMarquee;
    public final MarqueeTextView footerMarquee;
    public final GradientMarqueeTextView titleMarquee;

    /**
     * Parameters arrive in a different order than the fields are declared; titleMarquee and
     * tagMarquee share a type, as do subtitleMarquee and footerMarquee, so swapping either pair
     * still compiles but binds the wrong view.
     */
    public AnimatedCardBinding(ConstraintLayout rootLayout, LantaRenMicItemBinding overlayHolder, ImageView badgeImage, SVGAImageView2 badgeAnimation, ImageView coverImage, SVGAImageView2 iconAnimation, GradientMarqueeTextView titleMarquee, MarqueeTextView subtitleMarquee, GradientMarqueeTextView tagMarquee, MarqueeTextView footerMarquee) {
        this.badgeAnimation = badgeAnimation;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.iconAnimation = iconAnimation;
        this.overlayHolder = overlayHolder;
        this.rootLayout = rootLayout;
        this.tagMarquee = tagMarquee;
        this.subtitleMarquee = subtitleMarquee;
        this.footerMarquee = footerMarquee;
        this.titleMarquee = titleMarquee;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** overlayHolder under its layout name (host_mic). */
    public LantaRenMicItemBinding getHostMic() {
        return overlayHolder;
    }

}
