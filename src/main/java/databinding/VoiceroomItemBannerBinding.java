/*
 * Holds the views of a banner list item: a banner layout and background image, month and week
 * ranking containers, and a WeeklyStarRankView. It also holds four groups of views, each made of a
 * head ImageView, a picture ImageView and a MarqueeTextView name. Fields are public final and set
 * once in constructor order, so the object never changes after creation.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.WeeklyStarRankView;

public final class VoiceroomItemBannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout bannerLayout;
    /**
     * The head views are named unsuffixed, 1, 2 and 3. The picture and name views use the same
     * suffixes, so code can walk the three groups together by suffix.
     */
    public final ImageView ivRankingMonthUserHead;
    public final ImageView ivRankingMonthUserHead1;
    public final ImageView ivRankingMonthUserHead2;
    public final ImageView ivRankingMonthUserHead3;
    public final ImageView ivRankingMonthUserPicture;
    public final ImageView ivRankingMonthUserPicture1;
    public final ImageView ivRankingMonthUserPicture2;
    public final ImageView ivRankingMonthUserPicture3;
    public final ImageView ivLantaRenBannerBg;
    /**
     * rankingMonthBg and rankingWeekBg are two separate ConstraintLayouts, so each can be reached
     * on its own for visibility or background changes.
     */
    public final ConstraintLayout rankingMonthBg;
    public final ConstraintLayout rankingWeekBg;
    public final MarqueeTextView tvRankingMonthUserName;
    public final MarqueeTextView tvRankingMonthUserName1;
    public final MarqueeTextView tvRankingMonthUserName2;
    public final MarqueeTextView tvRankingMonthUserName3;
    public final WeeklyStarRankView weeklyStarRankBg;

    /**
     * Eighteen positional parameters, where the runs of ImageView and MarqueeTextView arguments
     * share a type. Swapping two neighbours compiles silently, so match the order of the field
     * list.
     */
    public VoiceroomItemBannerBinding(ConstraintLayout rootView, ConstraintLayout bannerLayout, ImageView ivRankingMonthUserHead, ImageView ivRankingMonthUserHead1, ImageView ivRankingMonthUserHead2, ImageView ivRankingMonthUserHead3, ImageView ivRankingMonthUserPicture, ImageView ivRankingMonthUserPicture1, ImageView ivRankingMonthUserPicture2, ImageView ivRankingMonthUserPicture3, ImageView ivLantaRenBannerBg, ConstraintLayout rankingMonthBg, ConstraintLayout rankingWeekBg, MarqueeTextView tvRankingMonthUserName, MarqueeTextView tvRankingMonthUserName1, MarqueeTextView tvRankingMonthUserName2, MarqueeTextView tvRankingMonthUserName3, WeeklyStarRankView weeklyStarRankBg) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.ivRankingMonthUserHead = ivRankingMonthUserHead;
        this.ivRankingMonthUserHead1 = ivRankingMonthUserHead1;
        this.ivRankingMonthUserHead2 = ivRankingMonthUserHead2;
        this.ivRankingMonthUserHead3 = ivRankingMonthUserHead3;
        this.ivRankingMonthUserPicture = ivRankingMonthUserPicture;
        this.ivRankingMonthUserPicture1 = ivRankingMonthUserPicture1;
        this.ivRankingMonthUserPicture2 = ivRankingMonthUserPicture2;
        this.ivRankingMonthUserPicture3 = ivRankingMonthUserPicture3;
        this.ivLantaRenBannerBg = ivLantaRenBannerBg;
        this.rankingMonthBg = rankingMonthBg;
        this.rankingWeekBg = rankingWeekBg;
        this.tvRankingMonthUserName = tvRankingMonthUserName;
        this.tvRankingMonthUserName1 = tvRankingMonthUserName1;
        this.tvRankingMonthUserName2 = tvRankingMonthUserName2;
        this.tvRankingMonthUserName3 = tvRankingMonthUserName3;
        this.weeklyStarRankBg = weeklyStarRankBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
