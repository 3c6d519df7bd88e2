/*
 * Holds a LinearLayout root together with a MagicIndicator, a nested TitleBarBinding2 and a
 * ViewPager, so that a tabbed pager screen with a title bar can be reached through one object.
 */
package talnebex;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import app.binding.TitleBarBinding2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * TabLayout、TitleBar、ViewPager
 */
public final class TabPagerBinding implements ViewBinding {

    public final LinearLayout root;

    public final MagicIndicator indicator;

    /**
     * Receives the constructor's titleBar argument, so the title bar is reached through this
     * field.
     */
    public final TitleBarBinding2 content;

    public final ViewPager pager;
    public TabPagerBinding(LinearLayout rootView,
                           MagicIndicator indicator,
                           TitleBarBinding2 titleBar,
                           ViewPager pager) {
        this.root = rootView;
        this.indicator = indicator;
        this.content = titleBar;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
