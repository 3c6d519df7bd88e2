/*
 * Holds a reward list screen's views: a RecyclerView together with two images named onNext and
 * onPrevious, all inside a LinearLayout root that getRoot returns.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ModuleMainFragmentPkRankingRewardListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView onNext;
    public final ImageView onPrevious;
    public final RecyclerView rvPkRankingListRewardList;

    /**
     * onNext and onPrevious share the ImageView type, so their argument order is not checked; any
     * paging they drive is up to the caller.
     */
    public ModuleMainFragmentPkRankingRewardListBinding(LinearLayout rootView, ImageView onNext, ImageView onPrevious, RecyclerView rvPkRankingListRewardList) {
        this.rootView = rootView;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.rvPkRankingListRewardList = rvPkRankingListRewardList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
