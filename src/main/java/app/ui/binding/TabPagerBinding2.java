/*
 * Pairs a TabLayout and a ViewPager2 under one ConstraintLayout root so a host can reach both from
 * one object. The binding only holds references; nothing here connects tabs to pages, so the
 * caller links them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding2(@NonNull final ConstraintLayout root,
                            @NonNull final TabLayout tabLayout,
                            @NonNull final ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
