/*
 * Click listener shared by the policy options of an agency anchor sign fragment, where the index
 * given at construction picks the option. Index 0 selects TWO_WEEKS and every other index selects
 * FREE. The fragment's policyType is written and updatePolicy is called only when the choice
 * differs from the current one.
 */
package com.lantaren.ui.fragment.agencysign;

import android.view.View;

public final class AgencyPolicyClickListener implements View.OnClickListener {
    public final int index;
    public final AgencyAnchorSignFragment fragment;

    public AgencyPolicyClickListener(AgencyAnchorSignFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Because default catches any non-zero index, an index of 1, 2 or -1 all select FREE. A
        // click on the option that is already selected leaves the fragment untouched and skips
        // updatePolicy.
        switch (this.index) {
            case 0:
                AgencyAnchorSignFragment agencyAnchorSignFragment = this.fragment;
                AgencyAnchorSignFragment.PolicyType policyType = AgencyAnchorSignFragment.PolicyType.TWO_WEEKS;
                if (agencyAnchorSignFragment.policyType != policyType) {
                    agencyAnchorSignFragment.policyType = policyType;
                    agencyAnchorSignFragment.updatePolicy(policyType);
                    return;
                }
                return;
            default:
                AgencyAnchorSignFragment agencyAnchorSignFragment2 = this.fragment;
                AgencyAnchorSignFragment.PolicyType policyType2 = AgencyAnchorSignFragment.PolicyType.FREE;
                if (agencyAnchorSignFragment2.policyType != policyType2) {
                    agencyAnchorSignFragment2.policyType = policyType2;
                    agencyAnchorSignFragment2.updatePolicy(policyType2);
                    return;
                }
                return;
        }
    }
}
