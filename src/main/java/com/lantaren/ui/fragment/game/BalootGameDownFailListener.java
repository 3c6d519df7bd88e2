/*
 * Retry hook for the download-failure dialog of the Baloot game fragment. Choosing to download
 * again reloads the game through the fragment's view model, but only when the view model's room
 * info holds a value, so a retry before room data arrives is ignored.
 */
package com.lantaren.ui.fragment.game;

import com.lantaren.ui.dialog.BalootDownFailDialog;

public final class BalootGameDownFailListener implements BalootDownFailDialog.DownloadAgainListener {
    public final BalootGameFragment fragment;

    public BalootGameDownFailListener(BalootGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.lantaren.ui.dialog.BalootDownFailDialog.DownloadAgainListener
    public final void onDownloadAgain() {
        BalootGameFragment balootGameFragment = this.fragment;
        if (balootGameFragment.getViewModel().getRoomInfo().getValue() != null) {
            balootGameFragment.getViewModel().loadGame();
        }
    }
}
