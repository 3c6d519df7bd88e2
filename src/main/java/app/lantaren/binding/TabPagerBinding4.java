/*
 * Holds a TabLayout and a ViewPager2 under a ConstraintLayout root, passed in by the caller;
 * nothing here connects the tabs to the pager.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding4 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    public TabPagerBinding4(ConstraintLayout rootView, TabLayout tabs, ViewPager2 pager){
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The tab strip, which the follow page's tab strategy names tabLayout. */
    public TabLayout getTabLayout() {
        // Returns the final tabs field itself, so getTabLayout() and tabs always name the same
        // TabLayout.
        return tabs;
    }
}
