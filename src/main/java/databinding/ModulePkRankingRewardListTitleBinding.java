/*
 * Pairs a LinearLayout root with one title TextView for the PK ranking reward list. The caller
 * supplies both through the constructor, and getRoot returns the root unchanged.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ModulePkRankingRewardListTitleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvPkRankingRewardTitle;

    /**
     * No lookup or null check happens here; the caller must pass the title view from the same tree
     * as the root.
     */
    public ModulePkRankingRewardListTitleBinding(LinearLayout rootView, TextView tvPkRankingRewardTitle) {
        this.rootView = rootView;
        this.tvPkRankingRewardTitle = tvPkRankingRewardTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
