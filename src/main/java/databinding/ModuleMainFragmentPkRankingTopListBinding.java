/*
 * Holds the top-three block of a PK ranking screen: for each rank from 1 to 3, an avatar image, a
 * name in a VerticalGradientMarqueeTextView and a number in a MarqueeTextView, all under a root
 * ConstraintLayout. The constructor only records references and getRoot returns that root, so
 * filling the three ranks is left to the caller.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.VerticalGradientMarqueeTextView;

public final class ModuleMainFragmentPkRankingTopListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Rank k's avatar, Nike field and Number field belong together; for example,
     * ivPkRankingTopListTop2Avatar goes with tvPkRankingTopListTop2Nike and
     * tvPkRankingTopListTop2Number.
     */
    public final ImageView ivPkRankingTopListTop1Avatar;
    public final ImageView ivPkRankingTopListTop2Avatar;
    public final ImageView ivPkRankingTopListTop3Avatar;
    /**
     * Unlike ModuleMainAdapterPkRankingItemBinding, here the name fields use the gradient marquee
     * type and the number fields use the plain marquee type.
     */
    public final VerticalGradientMarqueeTextView tvPkRankingTopListTop1Nike;
    public final MarqueeTextView tvPkRankingTopListTop1Number;
    public final VerticalGradientMarqueeTextView tvPkRankingTopListTop2Nike;
    public final MarqueeTextView tvPkRankingTopListTop2Number;
    public final VerticalGradientMarqueeTextView tvPkRankingTopListTop3Nike;
    public final MarqueeTextView tvPkRankingTopListTop3Number;

    /**
     * Takes ten arguments, with each type repeated three times in rank order, so swapping two
     * ranks' arguments compiles and shows the data in the wrong place.
     */
    public ModuleMainFragmentPkRankingTopListBinding(ConstraintLayout rootView, ImageView ivPkRankingTopListTop1Avatar, ImageView ivPkRankingTopListTop2Avatar, ImageView ivPkRankingTopListTop3Avatar, VerticalGradientMarqueeTextView tvPkRankingTopListTop1Nike, MarqueeTextView tvPkRankingTopListTop1Number, VerticalGradientMarqueeTextView tvPkRankingTopListTop2Nike, MarqueeTextView tvPkRankingTopListTop2Number, VerticalGradientMarqueeTextView tvPkRankingTopListTop3Nike, MarqueeTextView tvPkRankingTopListTop3Number) {
        this.rootView = rootView;
        this.ivPkRankingTopListTop1Avatar = ivPkRankingTopListTop1Avatar;
        this.ivPkRankingTopListTop2Avatar = ivPkRankingTopListTop2Avatar;
        this.ivPkRankingTopListTop3Avatar = ivPkRankingTopListTop3Avatar;
        this.tvPkRankingTopListTop1Nike = tvPkRankingTopListTop1Nike;
        this.tvPkRankingTopListTop1Number = tvPkRankingTopListTop1Number;
        this.tvPkRankingTopListTop2Nike = tvPkRankingTopListTop2Nike;
        this.tvPkRankingTopListTop2Number = tvPkRankingTopListTop2Number;
        this.tvPkRankingTopListTop3Nike = tvPkRankingTopListTop3Nike;
        this.tvPkRankingTopListTop3Number = tvPkRankingTopListTop3Number;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
