/*
 * Holds the views of a card whose root is a FrameLayout, along with two ImageViews and two
 * MarqueeTextViews. The constructor keeps the references as given, with no null checks, and
 * getRoot returns the FrameLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.common.widget.MarqueeTextView;

public final class MarqueeCardBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final MarqueeTextView titleMarquee;
    public final MarqueeTextView subtitleMarquee;

    /**
     * The two icons share a type, and so do the two marquees, so swapped arguments within either
     * pair still compile.
     */
    public MarqueeCardBinding(FrameLayout root, ImageView iconLeft,
            ImageView iconRight, MarqueeTextView titleMarquee,
            MarqueeTextView subtitleMarquee) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleMarquee = titleMarquee;
        this.subtitleMarquee = subtitleMarquee;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
