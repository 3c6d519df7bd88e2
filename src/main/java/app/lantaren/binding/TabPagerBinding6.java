/*
 * Holds a TabLayout, a ViewPager2 and a nested VoiceDialogBinding under a LinearLayout root. The
 * class only stores the tab bar and the pager and does not connect them.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import talnebex.VoiceDialogBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding6 implements ViewBinding {
    /**
     * Passed between tabBar and viewPager, and reached as a binding object rather than through
     * getRoot.
     */
    public final VoiceDialogBinding pageHolder;
    public final LinearLayout rootLayout;
    public final TabLayout tabBar;
    public final ViewPager2 viewPager;

    public TabPagerBinding6(LinearLayout rootLayout, TabLayout tabBar, VoiceDialogBinding pageHolder, ViewPager2 viewPager) {
        this.pageHolder = pageHolder;
        this.rootLayout = rootLayout;
        this.tabBar = tabBar;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
