/*
 * Retry hook for the download-failure dialog, used by the BaiShun game fragment. A retry calls
 * downBaiShunGame on the fragment's view model only when getRoomInfo().getValue() is non-null, and
 * with no room info the click does nothing.
 */
package com.lantaren.ui.fragment.game.baishun;

import com.lantaren.ui.dialog.BalootDownFailDialog;

public final class BaiShunGameDownFailListener implements BalootDownFailDialog.DownloadAgainListener {
    public final BaiShunGameFragment fragment;

    public BaiShunGameDownFailListener(BaiShunGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.lantaren.ui.dialog.BalootDownFailDialog.DownloadAgainListener
    public final void onDownloadAgain() {
        BaiShunGameFragment baiShunGameFragment = this.fragment;
        if (baiShunGameFragment.getViewModel().getRoomInfo().getValue() != null) {
            baiShunGameFragment.getViewModel().downBaiShunGame();
        }
    }
}
