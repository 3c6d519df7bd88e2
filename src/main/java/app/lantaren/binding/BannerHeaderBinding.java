/*
 * Holds direct references to the views of a banner header layout so callers reach each one without
 * repeated lookups. The root ConstraintLayout, a Banner with a RectangleIndicator, several images
 * and texts, two MarqueeTextView lines, a LantaRenCpProgressBar and two animation views
 * (SVGAImageView2 and VapAnimView) all arrive through one constructor and stay in final fields. No
 * inflate method is declared, so whoever builds it must already have found every view.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.SVGAImageView2;
import com.example.common.widget.vap.VapAnimView;
import com.lantaren.widgets.progressBar.cp.LantaRenCpProgressBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import androidx.viewbinding.ViewBinding;

public final class BannerHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Banner banner;
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final ImageView iconImage;
    public final ImageView levelImage;
    public final RectangleIndicator indicator;
    public final View divider;
    public final LantaRenCpProgressBar progressBar;
    public final SVGAImageView2 svgAnim;
    public final TextView nameText;
    public final ImageView badgeImage;
    public final TextView idText;
    public final TextView levelText;
    public final TextView timeText;
    public final MarqueeTextView titleMarquee;
    public final MarqueeTextView subtitleMarquee;
    public final VapAnimView vapTopBg;

    /**
     * Arguments are stored exactly as given, with no null checks, so a null view stays null in its
     * public field and fails only when a caller uses it.
     */
    public BannerHeaderBinding(ConstraintLayout root, Banner banner, ImageView avatarImage, ImageView coverImage, ImageView iconImage, ImageView levelImage, RectangleIndicator indicator, View divider, LantaRenCpProgressBar progressBar, SVGAImageView2 svgAnim, TextView nameText, ImageView badgeImage, TextView idText, TextView levelText, TextView timeText, MarqueeTextView titleMarquee, MarqueeTextView subtitleMarquee, VapAnimView vapTopBg) {
        this.root = root;
        this.banner = banner;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.levelImage = levelImage;
        this.indicator = indicator;
        this.divider = divider;
        this.progressBar = progressBar;
        this.svgAnim = svgAnim;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.idText = idText;
        this.levelText = levelText;
        this.timeText = timeText;
        this.titleMarquee = titleMarquee;
        this.subtitleMarquee = subtitleMarquee;
        this.vapTopBg = vapTopBg;
    }

    /**
     * Returns the root passed to the constructor; ViewBinding users treat it as the view to attach
     * or display.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
