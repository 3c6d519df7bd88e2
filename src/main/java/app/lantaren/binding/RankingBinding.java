/*
 * Holds the views of a ranking layout: a ConstraintLayout root, three more ConstraintLayouts, nine
 * ImageViews, four MarqueeTextViews and one WeeklyStarRankView. The constructor copies each
 * argument unchecked into the final field of the same name, and getRoot returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.WeeklyStarRankView;

public final class RankingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rankLayout;
    /**
     * The nine icons are separate fields, not an array, so code that walks them by position has to
     * name each one.
     */
    public final ImageView rankIconFirst;
    public final ImageView rankIconSecond;
    public final ImageView rankIconThird;
    public final ImageView rankIconFourth;
    public final ImageView rankIconFifth;
    public final ImageView rankIconSixth;
    public final ImageView rankIconSeventh;
    public final ImageView rankIconEighth;
    public final ImageView rankIconNinth;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final MarqueeTextView nameFirst;
    public final MarqueeTextView nameSecond;
    public final MarqueeTextView nameThird;
    public final MarqueeTextView nameFourth;
    public final WeeklyStarRankView weeklyStarRank;

    /**
     * Of the eighteen parameters, nine ImageViews and four MarqueeTextViews come back to back. The
     * compiler cannot catch two of them swapped, so the order at the call site alone decides which
     * icon or name each field holds.
     */
    public RankingBinding(ConstraintLayout root, ConstraintLayout rankLayout,
            ImageView rankIconFirst, ImageView rankIconSecond,
            ImageView rankIconThird, ImageView rankIconFourth,
            ImageView rankIconFifth, ImageView rankIconSixth,
            ImageView rankIconSeventh, ImageView rankIconEighth,
            ImageView rankIconNinth, ConstraintLayout leftLayout,
            ConstraintLayout rightLayout, MarqueeTextView nameFirst,
            MarqueeTextView nameSecond, MarqueeTextView nameThird,
            MarqueeTextView nameFourth, WeeklyStarRankView weeklyStarRank) {
        this.root = root;
        this.rankLayout = rankLayout;
        this.rankIconFirst = rankIconFirst;
        this.rankIconSecond = rankIconSecond;
        this.rankIconThird = rankIconThird;
        this.rankIconFourth = rankIconFourth;
        this.rankIconFifth = rankIconFifth;
        this.rankIconSixth = rankIconSixth;
        this.rankIconSeventh = rankIconSeventh;
        this.rankIconEighth = rankIconEighth;
        this.rankIconNinth = rankIconNinth;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.nameFirst = nameFirst;
        this.nameSecond = nameSecond;
        this.nameThird = nameThird;
        this.nameFourth = nameFourth;
        this.weeklyStarRank = weeklyStarRank;
    }

    @Override
    public final View getRoot() {
        // Returns root, which is a different field from rankLayout, leftLayout and rightLayout.
        return root;
    }

}
