/*
 * Relays every page event of the fragment's ViewPager to the navigator of its tab indicator, so
 * the indicator follows swipes and selections.
 */
package com.selrevik.module_main.ui.fragment;

import talnebex.TabHostBinding;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public final class CharListPageListener implements ViewPager.OnPageChangeListener {
    public final CharListFragment fragment;

    public CharListPageListener(CharListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each callback reads the navigator fresh from the binding and skips it while it is null,
        // so events that arrive before a navigator is attached are dropped.
        IPagerNavigator e = ((TabHostBinding) fragment.getBinding()).indicator.getNavigator();
        if (e != null){
            e.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        IPagerNavigator e = ((TabHostBinding) fragment.getBinding()).indicator.getNavigator();
        if (e != null){
            e.onPageSelected(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        IPagerNavigator e = ((TabHostBinding) fragment.getBinding()).indicator.getNavigator();
        if (e != null){
            e.onPageScrollStateChanged(state);
        }
    }
}
