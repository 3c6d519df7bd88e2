/*
 * Recolors the review name label on the agency review tabs. The selected tab's label takes the
 * theme_color resource, an unselected tab's label takes color_white_a50, and reselecting a tab
 * changes nothing.
 */
package com.lantaren.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.emicaluclator.loancalculations.R;
import com.google.android.material.tabs.TabLayout;

public final class AgencyReviewTabListener implements TabLayout.OnTabSelectedListener {
    public final AgencyReviewActivity activity;

    public AgencyReviewTabListener(AgencyReviewActivity agencyReviewActivity) {
        this.activity = agencyReviewActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        // Each step tolerates a missing piece. A null tab, a tab with no custom view, or a custom
        // view without tv_review_name leaves the colors as they are, so only tabs built with that
        // custom layout get styled.
        View customView;
        AgencyReviewActivity reviewActivity = activity;
        TextView textView = null;
        if (tab != null) {
            customView = tab.getCustomView();
        } else {
            customView = null;
        }
        if (customView != null) {
            textView = (TextView) customView.findViewById(R.id.tv_review_name);
        }
        if (textView != null) {
            textView.setTextColor(reviewActivity.getResources().getColor(R.color.theme_color));
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView;
        AgencyReviewActivity reviewActivity = activity;
        TextView textView = null;
        if (tab != null) {
            customView = tab.getCustomView();
        } else {
            customView = null;
        }
        if (customView != null) {
            textView = (TextView) customView.findViewById(R.id.tv_review_name);
        }
        if (textView != null) {
            // This mirrors onTabSelected. Both methods must look up the same view id, or the
            // selected and unselected colors will fall out of step.
            textView.setTextColor(reviewActivity.getResources().getColor(R.color.color_white_a50));
        }
    }
}
