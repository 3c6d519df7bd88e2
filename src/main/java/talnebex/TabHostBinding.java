/*
 * Holds a ConstraintLayout root with a MagicIndicator tab strip and a ViewPager; the caller
 * connects the indicator to the pager, and getRoot returns the root.
 */
package talnebex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * TabLayout和ViewPager
 */
public final class TabHostBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final MagicIndicator indicator;

    public final ViewPager pager;
    /**
     * Stores the three views unchanged and checks none of them for null.
     */
    public TabHostBinding(ConstraintLayout rootView,
                          MagicIndicator indicator,
                          ViewPager pager) {
        this.root = rootView;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
