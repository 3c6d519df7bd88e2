/*
 * Steps the page index held in the fragment's PkRankingViewModel back or forward by one, keeping
 * it between 0 and pageBounds().
 */
package com.selrevik.module_main.ui.fragment.pkRanking;

import android.view.View;

import com.selrevik.module_main.ui.viewmodel.pkRanking.PkRankingViewModel;

public final class PkRankingClickListener implements View.OnClickListener {
    /**
     * 0 means step back; any other value steps forward.
     */
    public final int direction;
    public final PkRankingRewardListFragment fragment;
    public PkRankingClickListener(PkRankingRewardListFragment fragment, int directionValue) {
        this.direction = directionValue;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (direction){
            case 0:
                PkRankingViewModel position = fragment.getViewModel();
                int positionValue = position.currentPageIndex();
                // The index never drops below 0, so a back click on page 0 does nothing.
                if (positionValue > 0) {
                    position.getPageIndex().setValue(positionValue - 1);
                }
                break;

            default:
                PkRankingViewModel position2 = fragment.getViewModel();
                int positionValue2 = position2.currentPageIndex();
                // The position never passes pageBounds(). At the maximum a forward click does
                // nothing.
                if (positionValue2 < position2.pageBounds()) {
                    // With pageBounds() at 4, a click at index 3 sets 4, and a further click
                    // changes nothing. Writing to the live page index is what moves the page.
                    position2.getPageIndex().setValue(positionValue2 + 1);
                }
                break;
        }
    }
}
