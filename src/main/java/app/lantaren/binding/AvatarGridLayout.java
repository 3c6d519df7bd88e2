/*
 * Groups the views of an avatar block under a ConstraintLayout root: three FrameLayouts, three
 * RoundImageViews, one ImageView and a nested ConstraintLayout. Each is exposed as a public final
 * field for direct access, and getRoot returns the root for the ViewBinding interface.
 */
package app.lantaren.binding;

public final class AvatarGridLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.FrameLayout frameOne;
    public final android.widget.FrameLayout frameTwo;
    public final com.example.common.widget.RoundImageView avatarImage;
    public final com.example.common.widget.RoundImageView coverImage;
    public final com.example.common.widget.RoundImageView frameImage;
    public final android.widget.ImageView badgeImage;
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    public final android.widget.FrameLayout overlayFrame;

    /**
     * The three RoundImageView parameters, and the three FrameLayouts, are interchangeable to the
     * compiler, so their order must match the field names exactly; a swapped pair binds silently
     * to the wrong view. Nothing is checked for null.
     */
    public AvatarGridLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.FrameLayout frameOne, android.widget.FrameLayout frameTwo, com.example.common.widget.RoundImageView avatarImage, com.example.common.widget.RoundImageView coverImage, com.example.common.widget.RoundImageView frameImage, android.widget.ImageView badgeImage, androidx.constraintlayout.widget.ConstraintLayout infoLayout, android.widget.FrameLayout overlayFrame) {
        this.root = root;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.frameImage = frameImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.overlayFrame = overlayFrame;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
