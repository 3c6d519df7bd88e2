/*
 * Holds the views of a last-week top entry on the PK ranking screen: an avatar, a description
 * text, a marquee name and a number text, all under a root ConstraintLayout that getRoot returns.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class ModuleMainFragmentPkRankingLastWeekTopBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivPkRankingLastWeekTopAvatar;
    public final TextView tvPkRankingLastWeekTop1Des;
    public final MarqueeTextView tvPkRankingLastWeekTopNike;
    public final TextView tvPkRankingLastWeekTopNumber;

    /**
     * Copies the references exactly as passed, with no lookup or null checks;
     * tvPkRankingLastWeekTop1Des and tvPkRankingLastWeekTopNumber are both TextView, so swapping
     * those two arguments compiles unnoticed.
     */
    public ModuleMainFragmentPkRankingLastWeekTopBinding(ConstraintLayout rootView, ImageView ivPkRankingLastWeekTopAvatar, TextView tvPkRankingLastWeekTop1Des, MarqueeTextView tvPkRankingLastWeekTopNike, TextView tvPkRankingLastWeekTopNumber) {
        this.rootView = rootView;
        this.ivPkRankingLastWeekTopAvatar = ivPkRankingLastWeekTopAvatar;
        this.tvPkRankingLastWeekTop1Des = tvPkRankingLastWeekTop1Des;
        this.tvPkRankingLastWeekTopNike = tvPkRankingLastWeekTopNike;
        this.tvPkRankingLastWeekTopNumber = tvPkRankingLastWeekTopNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
