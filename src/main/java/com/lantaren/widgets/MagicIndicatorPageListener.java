/*
 * Bridges a ViewPager to a MagicIndicator: each page-change callback fetches the indicator's
 * current navigator and forwards the same arguments to it. The navigator is looked up on every
 * call instead of being cached, so one set later is picked up, and callbacks that arrive while
 * none is set are dropped.
 */
package com.lantaren.widgets;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicIndicatorPageListener implements ViewPager.OnPageChangeListener {

    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        IPagerNavigator navigator = indicator.getNavigator();
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IPagerNavigator navigator = indicator.getNavigator();
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int index) {
        IPagerNavigator navigator = indicator.getNavigator();
        if (navigator != null) {
            navigator.onPageSelected(index);
        }
    }

}
