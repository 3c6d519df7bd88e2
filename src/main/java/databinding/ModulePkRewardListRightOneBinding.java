package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

/**
 * Mirror of the left entry: a LinearLayout root holding the right-hand gift ImageView and
 * MarqueeTextView description.
 */
public final class ModulePkRewardListRightOneBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivPkRankingRewardGiftRight;
    public final MarqueeTextView tvPkRankingRewardGiftDesRight;

    /**
     * Stores the references as given, with no lookup or null check, so the caller must pass the
     * matching views.
     */
    public ModulePkRewardListRightOneBinding(LinearLayout rootView, ImageView ivPkRankingRewardGiftRight, MarqueeTextView tvPkRankingRewardGiftDesRight) {
        this.rootView = rootView;
        this.ivPkRankingRewardGiftRight = ivPkRankingRewardGiftRight;
        this.tvPkRankingRewardGiftDesRight = tvPkRankingRewardGiftDesRight;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
