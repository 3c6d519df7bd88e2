/*
 * Holds the views of a voice screen under a ConstraintLayout root: more, cover, back and share
 * images, a TabLayout and a ViewPager2. The constructor stores the references only, and nothing
 * here connects the TabLayout to the pager or looks any view up.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainVoiceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView moreImage;
    public final ImageView coverImage;
    public final ImageView backImage;
    public final ImageView shareImage;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public MainVoiceBinding(ConstraintLayout rootView, ImageView moreImage, ImageView coverImage, ImageView backImage, ImageView shareImage, TabLayout tabLayout, ViewPager2 pager) {
        this.rootView = rootView;
        this.moreImage = moreImage;
        this.coverImage = coverImage;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
