/*
 * Holds a tabbed screen's root, a TabLayout, two ViewPager2 instances, two icons and two plain
 * views. The constructor stores each reference as given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final View firstView;

    public final View secondView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ViewPager2 pager;

    public final ViewPager2 secondPager;

    public final TabLayout tabLayout;

    /**
     * The arguments come in the order root, leftIcon, rightIcon, tabLayout, firstView, secondView,
     * pager, secondPager. The icons, the views and the pagers each form a same-typed pair, so
     * ordering mistakes compile silently.
     */
    public TabPagerBinding(ConstraintLayout root, ImageView leftIcon, ImageView rightIcon,
            TabLayout tabLayout, View firstView, View secondView,
            ViewPager2 pager, ViewPager2 secondPager) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.pager = pager;
        this.secondPager = secondPager;
        this.tabLayout = tabLayout;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
