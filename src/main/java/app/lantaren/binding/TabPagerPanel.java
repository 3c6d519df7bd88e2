/*
 * Groups an ImageButton, a material TabLayout and a ViewPager2 under a ConstraintLayout root, each
 * stored once by the constructor. Nothing here links the tabs to the pager, for example through
 * TabLayoutMediator. This class only holds the references and returns root from getRoot.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageButton backButton;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public TabPagerPanel(ConstraintLayout root,
            ImageButton backButton,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.root = root;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
