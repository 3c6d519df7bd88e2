/*
 * Binds a ranking panel made of a tab indicator, a custom ranking pager and two images under a
 * ConstraintLayout root. It only stores the references. Connecting the indicator to the pager and
 * filling the pager are not done here, so the holder of this binding must do them.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lantaren.widgets.pk.LantaRenPkRakingViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PkRankingBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView topIcon;

    public final ImageView bottomIcon;

    public final MagicIndicator tabIndicator;

    public final LantaRenPkRakingViewPager rankPager;

    public PkRankingBinding(ConstraintLayout rootView, ImageView topIcon, ImageView bottomIcon, MagicIndicator tabIndicator, LantaRenPkRakingViewPager rankPager) {
        this.rootView = rootView;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.tabIndicator = tabIndicator;
        this.rankPager = rankPager;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
