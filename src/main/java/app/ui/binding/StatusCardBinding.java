/*
 * Holds references to a large card layout under a ConstraintLayout root: eighteen ImageViews, a
 * LinearLayout, six MarqueeTextViews, six TextViews, three GradientTextViews and three plain
 * Views. The constructor takes thirty-eight arguments and assigns each to the final field of the
 * same name, so the object carries no other state. getRoot returns root, which is what a host
 * attaches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

public final class StatusCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backgroundImage;
    public final ImageView bannerImage;
    public final ImageView bubbleImage;
    public final ImageView sideImage;
    public final ImageView effectImage;
    public final ImageView glowImage;
    public final ImageView lightImage;
    public final ImageView badgeImage;
    public final ImageView ribbonImage;
    public final ImageView sealImage;
    public final ImageView stampImage;
    public final ImageView starImage;
    /**
     * labelLayout sits between starImage and pinImage in both the field list and the parameter
     * list, splitting the eighteen images into a run of twelve and a run of six. Its LinearLayout
     * type keeps it from being mixed up with the images.
     */
    public final LinearLayout labelLayout;
    public final ImageView pinImage;
    public final ImageView flagImage;
    public final ImageView tagImage;
    /**
     * shadowImage is an ImageView, while shadowView further down is a plain View. The two names
     * differ only in their suffix, so pick by type when editing.
     */
    public final ImageView shadowImage;
    public final ImageView arrowImage;
    public final ImageView closeImage;
    public final MarqueeTextView titleMarquee;
    public final MarqueeTextView subtitleMarquee;
    public final MarqueeTextView bodyMarquee;
    public final MarqueeTextView captionMarquee;
    public final MarqueeTextView remarkMarquee;
    public final MarqueeTextView hintMarquee;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView countText;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView statusText;
    /**
     * The three GradientTextView fields come after the six TextViews. They share a type, so their
     * argument order alone decides which field each view lands in.
     */
    public final GradientTextView priceGradient;
    public final GradientTextView scoreGradient;
    public final GradientTextView rankGradient;
    public final View lineView;
    public final View overlayView;
    public final View shadowView;

    /**
     * Arguments map one to one to fields in declaration order with no checks, so a null argument
     * leaves a null field. Adding a view means editing the field, this signature and the
     * assignment list in step.
     */
    public StatusCardBinding(ConstraintLayout root, ImageView backgroundImage, ImageView bannerImage, ImageView bubbleImage, ImageView sideImage, ImageView effectImage, ImageView glowImage, ImageView lightImage, ImageView badgeImage, ImageView ribbonImage, ImageView sealImage, ImageView stampImage, ImageView starImage, LinearLayout labelLayout, ImageView pinImage, ImageView flagImage, ImageView tagImage, ImageView shadowImage, ImageView arrowImage, ImageView closeImage, MarqueeTextView titleMarquee, MarqueeTextView subtitleMarquee, MarqueeTextView bodyMarquee, MarqueeTextView captionMarquee, MarqueeTextView remarkMarquee, MarqueeTextView hintMarquee, TextView labelText, TextView valueText, TextView countText, TextView timeText, TextView dateText, TextView statusText, GradientTextView priceGradient, GradientTextView scoreGradient, GradientTextView rankGradient, View lineView, View overlayView, View shadowView) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.bannerImage = bannerImage;
        this.bubbleImage = bubbleImage;
        this.sideImage = sideImage;
        this.effectImage = effectImage;
        this.glowImage = glowImage;
        this.lightImage = lightImage;
        this.badgeImage = badgeImage;
        this.ribbonImage = ribbonImage;
        this.sealImage = sealImage;
        this.stampImage = stampImage;
        this.starImage = starImage;
        this.labelLayout = labelLayout;
        this.pinImage = pinImage;
        this.flagImage = flagImage;
        this.tagImage = tagImage;
        this.shadowImage = shadowImage;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.titleMarquee = titleMarquee;
        this.subtitleMarquee = subtitleMarquee;
        this.bodyMarquee = bodyMarquee;
        this.captionMarquee = captionMarquee;
        this.remarkMarquee = remarkMarquee;
        this.hintMarquee = hintMarquee;
        this.labelText = labelText;
        this.valueText = valueText;
        this.countText = countText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.priceGradient = priceGradient;
        this.scoreGradient = scoreGradient;
        this.rankGradient = rankGradient;
        this.lineView = lineView;
        this.overlayView = overlayView;
        this.shadowView = shadowView;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
