/*
 * Holds typed references to a layout with an overlay view, three images, two MarqueeTextView lines
 * and a count TextView under a ConstraintLayout root. It declares no inflate or lookup, so every
 * view must be found by the caller and passed to the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeInfoBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Plain View type; only generic View calls are available without a cast.
     */
    public final View overlay;
    public final ImageView coverImage;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final MarqueeTextView titleMarquee;
    public final TextView countText;
    public final MarqueeTextView subtitleMarquee;

    public MarqueeInfoBinding2(ConstraintLayout root, View overlay, ImageView coverImage, ImageView avatarImage, ImageView badgeImage, MarqueeTextView titleMarquee, TextView countText, MarqueeTextView subtitleMarquee) {
        this.root = root;
        this.overlay = overlay;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.titleMarquee = titleMarquee;
        this.countText = countText;
        this.subtitleMarquee = subtitleMarquee;
    }

    /**
     * Returns the root given at construction.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
