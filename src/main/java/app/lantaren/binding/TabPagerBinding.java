/*
 * Binds a tab indicator, a ViewPager and a FrameLayout container under a ConstraintLayout root. It
 * only keeps references. Giving the pager an adapter and linking the indicator to it are left to
 * the caller.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FrameLayout pageContainer;

    public final MagicIndicator tabIndicator;

    public final ViewPager viewPager;

    public TabPagerBinding(ConstraintLayout rootView, FrameLayout pageContainer, MagicIndicator tabIndicator, ViewPager viewPager) {
        this.rootView = rootView;
        this.pageContainer = pageContainer;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
