/*
 * Bundles fourteen view references under a ConstraintLayout root: background, status-bar and
 * divider Views, three ImageViews, a RecyclerView, an SVGAImageView2 and five TextViews. Nothing
 * is inflated or looked up here, and getRoot just returns the root for attaching.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.SVGAImageView2;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View headerBackground;

    public final RecyclerView recyclerView;

    public final View statusBar;

    public final SVGAImageView2 animationView;

    public final ImageView avatarImage;

    public final ImageView coverImage;

    public final TextView nameText;

    public final TextView levelText;

    public final ImageView badgeImage;

    public final TextView followText;

    public final TextView fansText;

    public final TextView bioText;

    public final View divider;



    /**
     * Argument order differs from field order: the two leading Views, three ImageViews (avatar,
     * cover, badge), the RecyclerView, the animation view, five TextViews (name, level, follow,
     * fans, bio) and then the divider. Same-typed runs compile in any order, so a swap binds the
     * wrong view without an error.
     */
    public ProfileHeaderBinding(final ConstraintLayout rootView,final View headerBackground, final View statusBar, final ImageView avatarImage, final ImageView coverImage, final ImageView badgeImage, final RecyclerView recyclerView, final SVGAImageView2 animationView, final TextView nameText, final TextView levelText, final TextView followText, final TextView fansText, final TextView bioText, final View divider) {
        this.rootView = rootView;
        this.headerBackground = headerBackground;
        this.statusBar = statusBar;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.recyclerView = recyclerView;
        this.animationView = animationView;
        this.nameText = nameText;
        this.levelText = levelText;
        this.followText = followText;
        this.fansText = fansText;
        this.bioText = bioText;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
