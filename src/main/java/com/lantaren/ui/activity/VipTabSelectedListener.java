package com.lantaren.ui.activity;

import android.graphics.Color;
import android.view.View;

import app.lantaren.binding.LantaRenPagerBinding;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientMarqueeTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Styles the VIP level tabs. Selecting a tab turns on a gradient in its tv_vip_name label, using
 * the text color of the matching VipBean, and sets the label of every other tab to the activity's
 * grayColor. Unselecting a tab turns its gradient off, and reselecting a tab does nothing.
 */
public final class VipTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final LantaRenVipActivity activity;

    public VipTabSelectedListener(LantaRenVipActivity lantaRenVipActivity) {
        this.activity = lantaRenVipActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        View customView;
        LantaRenVipActivity vipActivity = this.activity;
        if (tab != null) {
            customView = tab.getCustomView();
        } else {
            customView = null;
        }
        if (customView != null) {
            // The tab position indexes vipBeans directly. That list must hold one bean per tab, in
            // tab order.
            int position = tab.getPosition();
            LantaRenVipActivity.VipBean vipBean = vipActivity.vipBeans.get(position);
            GradientMarqueeTextView gradientMarqueeTextView = (GradientMarqueeTextView) customView.findViewById(R.id.tv_vip_name);
            gradientMarqueeTextView.setGradientColor(vipBean.getVipTextColor());
            gradientMarqueeTextView.setShowGradient(true);
            // Every other tab gets the plain gray text color.
            int tabCount = ((LantaRenPagerBinding) vipActivity.getBinding()).tabLayout.getTabCount();
            // The other tabs are reached through each tab's view, not its custom view. Null tabs
            // or views are skipped, and the selected index is left out so its label keeps the
            // gradient set above.
            for (int index = 0; index < tabCount; index++) {
                TabLayout.Tab tabAt = ((LantaRenPagerBinding) vipActivity.getBinding()).tabLayout.getTabAt(index);
                if (tabAt != null) {
                    View view = tabAt.view;
                    if (view != null && index != position) {
                        ((GradientMarqueeTextView) view.findViewById(R.id.tv_vip_name)).setTextColor(Color.parseColor(vipActivity.grayColor));
                    }
                }
            }
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView;
        if (tab != null) {
            customView = tab.getCustomView();
        } else {
            customView = null;
        }
        if (customView != null) {
            ((GradientMarqueeTextView) customView.findViewById(R.id.tv_vip_name)).setShowGradient(false);
        }
    }
}
