/*
 * Holds the left-hand reward entry of the PK ranking list: a LinearLayout root with a gift
 * ImageView and a MarqueeTextView description. Both views are set only through the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class ModulePkRewardListLeftOneBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivPkRankingRewardGiftLeft;
    public final MarqueeTextView tvPkRankingRewardGiftDesLeft;

    /**
     * Stores the references as given; there is no bind method, so the caller finds the views and
     * is responsible for passing non-null ones.
     */
    public ModulePkRewardListLeftOneBinding(LinearLayout rootView, ImageView ivPkRankingRewardGiftLeft, MarqueeTextView tvPkRankingRewardGiftDesLeft) {
        this.rootView = rootView;
        this.ivPkRankingRewardGiftLeft = ivPkRankingRewardGiftLeft;
        this.tvPkRankingRewardGiftDesLeft = tvPkRankingRewardGiftDesLeft;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
