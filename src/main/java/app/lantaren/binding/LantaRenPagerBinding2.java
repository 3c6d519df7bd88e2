/*
 * Holds a paged screen's views: a cover image and title, a TabLayout with a ViewPager2, a content
 * frame, an overlay and a hint. It also holds tabBinding, another binding object for an included
 * tab bar. All views are passed in already found, and nothing here inflates them or wires the tabs
 * to the pager.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.TitleBarBinding2;

import com.example.common.widget.RoundImageView;
import com.google.android.material.tabs.TabLayout;

public final class LantaRenPagerBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    public final FrameLayout contentFrame;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references, so toggling it
     * shows or hides them together.
     */
    public final Group sellerGroup;

    public final View overlay;

    public final View divider;

    public final TextView hintText;

    public final RoundImageView coverImage;

    public final TabLayout tabLayout;

    public final TitleBarBinding2 tabBinding;

    public final ViewPager2 viewPager;

    public final TextView titleText;

    /**
     * Arguments are positional and in a different order from the fields. goldSellerGroup becomes
     * sellerGroup, includeTab becomes tabBinding, and viewOverlay, passed tenth, becomes overlay.
     */
    public LantaRenPagerBinding2(
            ConstraintLayout root, RoundImageView ivCover, TextView tvTitle,
            Group goldSellerGroup, TextView tvHint, View viewDivider, TabLayout tabLayout,
            FrameLayout flContent, TitleBarBinding2 includeTab,
            View viewOverlay, ViewPager2 viewPager) {
        this.root = root;
        this.coverImage = ivCover;
        this.titleText = tvTitle;
        this.sellerGroup = goldSellerGroup;
        this.hintText = tvHint;
        this.divider = viewDivider;
        this.tabLayout = tabLayout;
        this.contentFrame = flContent;
        this.tabBinding = includeTab;
        this.overlay = viewOverlay;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }


}
