/*
 * Holds the views of the luck bag result layout under a ConstraintLayout: a cover image, a
 * RecyclerView list, an SVGA animation view, two MarqueeTextView labels and a bottom view. The
 * constructor only stores references; nothing is inflated or searched here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.SVGAImageView2;

public final class LuckBagResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView coverImage;
    public final RecyclerView itemList;
    public final SVGAImageView2 animView;
    public final MarqueeTextView titleText;
    public final MarqueeTextView subtitleText;
    public final View bottomView;
    /**
     * Not a constructor parameter: the constructor sets it to rootView, so the two fields always
     * name one view.
     */
    public final ConstraintLayout rootLayout;

    public LuckBagResultBinding(ConstraintLayout rootView, ImageView coverImage, RecyclerView itemList, SVGAImageView2 animView, MarqueeTextView titleText, MarqueeTextView subtitleText, View bottomView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.itemList = itemList;
        this.animView = animView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomView = bottomView;
        this.rootLayout = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
