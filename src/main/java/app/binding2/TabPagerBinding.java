/*
 * Holds the views of a tabbed screen under a ConstraintLayout root: a TabLayout paired with a
 * ViewPager2, plus a RecyclerView, two images and four plain views. The constructor stores them
 * and getRoot returns the root. The accessors at the end return the same field objects under other
 * names, so either route reaches the same view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageBackground;

    public final ImageView imageIcon;

    public final RecyclerView recyclerList;

    public final TabLayout tabLayout;

    public final View viewBottom;

    public final View viewDivider;

    public final View viewIndicator;

    public final View viewTop;

    public final ViewPager2 viewPager;

    /**
     * Four View parameters in a row (viewBottom, viewDivider, viewIndicator, viewTop) are told
     * apart only by position.
     */
    public TabPagerBinding(ConstraintLayout rootLayout,
            ImageView imageBackground, ImageView imageIcon,
            RecyclerView recyclerList, TabLayout tabLayout,
            View viewBottom, View viewDivider, View viewIndicator,
            View viewTop, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.imageBackground = imageBackground;
        this.imageIcon = imageIcon;
        this.recyclerList = recyclerList;
        this.tabLayout = tabLayout;
        this.viewBottom = viewBottom;
        this.viewDivider = viewDivider;
        this.viewIndicator = viewIndicator;
        this.viewTop = viewTop;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** The views above under the names of the backpack screen's layout ids. */
    public ImageView getIvBack() { return imageBackground; }

    /**
     * imageIcon has no other accessor. viewBottom, viewDivider, viewIndicator and viewTop have
     * none at all and are read from their fields.
     */
    public ImageView getIvPlay() { return imageIcon; }

    /**
     * This and getRecyclerView both return recyclerList, so they are interchangeable.
     */
    public RecyclerView getMiUserBackpack() { return recyclerList; }

    public RecyclerView getRecyclerView() { return recyclerList; }

    public TabLayout getTabUserBackpackTitle() { return tabLayout; }

    public ViewPager2 getVpUserBackpack() { return viewPager; }
}
