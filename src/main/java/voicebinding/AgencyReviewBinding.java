/*
 * Holds the agency review screen's back button, tab strip and ViewPager2 under a ConstraintLayout
 * root. Every view is passed in through the constructor, and getRoot returns that root typed as
 * ConstraintLayout, so callers need no cast.
 */
package voicebinding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of lantaren_activity_agency_review, looked up by AgencyReviewActivity.inflateBinding.
 */
public final class AgencyReviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public AgencyReviewBinding(ConstraintLayout root, ImageButton backButton, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
