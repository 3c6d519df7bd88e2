/*
 * Groups the views of a game room screen under one object, so callers reach each child through a
 * field instead of an id lookup. All views arrive through the constructor and are stored
 * unchanged. Nothing here looks them up or checks them for null, so any guarantee that they exist
 * rests on the caller. getRoot hands back the root ConstraintLayout, which is the view to attach
 * or to set as content.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.RoundProgressBar;
import com.example.common.widget.SVGAImageView2;
import com.lantaren.widgets.GameIndicatorView;
import com.lantaren.widgets.LantaRenPlayResourceView;
import com.youth.banner.Banner;

public final class GameRoomBinding implements ViewBinding {
    public final Banner bannerBottom;
    public final Banner bannerTop;
    public final GameIndicatorView indicatorLeft;
    public final GameIndicatorView indicatorRight;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final LinearLayout llContainer;
    public final LantaRenPlayResourceView playResourceView;
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutTop;
    public final TextView tvMessage1;
    public final TextView tvMessage2;
    public final RoundProgressBar progressBar;
    public final NestedScrollView scrollView;
    public final SVGAImageView2 svgaView;

    /**
     * Argument order differs from field order; ivLeft and ivRight sit between the two indicators,
     * and the three ConstraintLayout sections come right after the banners, so callers must match
     * arguments by position with care.
     */
    public GameRoomBinding(ConstraintLayout rootView, LantaRenPlayResourceView playResourceView, Banner bannerTop, Banner bannerBottom, ConstraintLayout layoutTop, ConstraintLayout layoutMiddle, ConstraintLayout layoutBottom, GameIndicatorView indicatorLeft, ImageView ivLeft, ImageView ivRight, GameIndicatorView indicatorRight, LinearLayout llContainer, RoundProgressBar progressBar, NestedScrollView scrollView, SVGAImageView2 svgaView, TextView tvMessage1, TextView tvMessage2) {
        this.rootView = rootView;
        this.playResourceView = playResourceView;
        this.bannerTop = bannerTop;
        this.bannerBottom = bannerBottom;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.indicatorLeft = indicatorLeft;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.indicatorRight = indicatorRight;
        this.llContainer = llContainer;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.svgaView = svgaView;
        this.tvMessage1 = tvMessage1;
        this.tvMessage2 = tvMessage2;
    }

    @Override
    public final View getRoot() {
        // Returns the same root object that was passed to the constructor.
        return rootView;
    }
}
