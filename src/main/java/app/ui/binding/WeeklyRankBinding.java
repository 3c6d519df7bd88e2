/*
 * Bundles a weekly ranking layout into one object filled by a single constructor: a rank view,
 * eleven icons, four marquee name texts and two inner layouts. Nothing is looked up. Each field
 * keeps the argument passed for it, and getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.WeeklyStarRankView;

import androidx.viewbinding.ViewBinding;

public final class WeeklyRankBinding implements ViewBinding {

    /**
     * 根布局对象
     */
    public final ConstraintLayout root;

    /**
     * 排名视图
     */
    public final WeeklyStarRankView rankView;

    /**
     * icon11 down to icon6 are declared interleaved with icon1 to icon5, but the constructor takes
     * all eleven in ascending order starting from icon1.
     */
    public final ImageView icon11;

    /**
     * 图标1视图
     */
    public final ImageView icon1;

    public final ImageView icon10;

    /**
     * 图标2视图
     */
    public final ImageView icon2;

    public final ImageView icon9;

    /**
     * 图标3视图
     */
    public final ImageView icon3;

    public final ImageView icon8;

    /**
     * 图标4视图
     */
    public final ImageView icon4;

    public final ImageView icon7;

    /**
     * 图标5视图
     */
    public final ImageView icon5;

    public final ImageView icon6;

    public final MarqueeTextView nameText1;

    public final MarqueeTextView nameText2;

    public final MarqueeTextView nameText3;

    public final MarqueeTextView nameText4;

    /**
     * contentLayout and weekLayout are ConstraintLayouts like root, so the first ConstraintLayout
     * argument must be the root.
     */
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout weekLayout;

    /**
     * The constructor takes nineteen positional arguments, eleven of them ImageViews and four
     * MarqueeTextViews. Any misordering within a same-typed run compiles and binds a field to the
     * wrong view, so callers must match this exact order, which ends with rankView.
     */
    public WeeklyRankBinding(ConstraintLayout root, ImageView icon1, ImageView icon2,
        ImageView icon3, ImageView icon4,
            ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8,
            ImageView icon9, ImageView icon10, ImageView icon11, ConstraintLayout contentLayout,
            ConstraintLayout weekLayout, MarqueeTextView nameText1, MarqueeTextView nameText2,
            MarqueeTextView nameText3, MarqueeTextView nameText4, WeeklyStarRankView rankView) {
        this.root = root;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.contentLayout = contentLayout;
        this.weekLayout = weekLayout;
        this.nameText1 = nameText1;
        this.nameText2 = nameText2;
        this.nameText3 = nameText3;
        this.nameText4 = nameText4;
        this.rankView = rankView;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        // Always root, never contentLayout or weekLayout.
        return root;
    }
}
