/*
 * Holds the views of one PK ranking list row: the root ConstraintLayout, an avatar image, an index
 * text and two marquee-style texts. All of them are handed in through the constructor, and getRoot
 * returns the same root it was given.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.VerticalGradientMarqueeTextView;

public final class ModuleMainAdapterPkRankingItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivPkRankingListAvatar;
    public final TextView index;
    public final MarqueeTextView nike;
    public final VerticalGradientMarqueeTextView number;

    /**
     * Stores each reference as given with no null checks, so callers must pass views already found
     * in the same row layout.
     */
    public ModuleMainAdapterPkRankingItemBinding(ConstraintLayout rootView, ImageView ivPkRankingListAvatar, TextView index, MarqueeTextView nike, VerticalGradientMarqueeTextView number) {
        this.rootView = rootView;
        this.ivPkRankingListAvatar = ivPkRankingListAvatar;
        this.index = index;
        this.nike = nike;
        this.number = number;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
