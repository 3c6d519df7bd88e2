/*
 * Holds the views of a panel built on a ConstraintLayout root: an inner ConstraintLayout, five
 * ImageViews, a LinearLayout bar, an SVGAImageView2 and three plain Views. Callers use the public
 * final fields to set images and visibility, and getRoot returns the outer root. The class only
 * stores references; it does not load images or run any animation.
 */
package app.lantaren.binding;

public final class GiftPanelLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.ImageView iconImage;
    public final android.widget.ImageView badgeImage;
    public final android.widget.ImageView coverImage;
    public final android.widget.ImageView closeImage;
    public final android.widget.ImageView giftImage;
    public final android.widget.LinearLayout bottomBar;
    /**
     * Stored like any other view; nothing here starts, stops or clears this animation view, so the
     * caller owns its playback and cleanup.
     */
    public final com.example.common.widget.SVGAImageView2 svgaAnimation;
    public final android.view.View topDivider;
    public final android.view.View middleDivider;
    public final android.view.View bottomDivider;

    /**
     * Five ImageView parameters and three View parameters share types, so their order is easy to
     * break without a compile error; for example, swapping closeImage and giftImage would make a
     * click handler set on closeImage fire on the gift image. No argument is checked for null.
     */
    public GiftPanelLayout(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ImageView iconImage, android.widget.ImageView badgeImage, android.widget.ImageView coverImage, android.widget.ImageView closeImage, android.widget.ImageView giftImage, android.widget.LinearLayout bottomBar, com.example.common.widget.SVGAImageView2 svgaAnimation, android.view.View topDivider, android.view.View middleDivider, android.view.View bottomDivider) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.closeImage = closeImage;
        this.giftImage = giftImage;
        this.bottomBar = bottomBar;
        this.svgaAnimation = svgaAnimation;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
