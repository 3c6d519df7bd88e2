/*
 * Receives the month picked in a date dialog for the guild detail screen. It stores the year and
 * month on the activity, redraws the date title and fetches the guild list.
 */
package com.lantaren.ui.activity.bd;

import com.example.common.view.dialog.ChooseDataDialog;

public final class BDGuildDetailDialogListener implements ChooseDataDialog.DateChooseListener {
    public final BDGuildDetailActivity activity;

    public BDGuildDetailDialogListener(BDGuildDetailActivity bDGuildDetailActivity) {
        this.activity = bDGuildDetailActivity;
    }

    @Override // com.example.common.view.dialog.ChooseDataDialog.DateChooseListener
    public final void onDateConfirmed(int year, int month, int day) {
    }

    @Override // com.example.common.view.dialog.ChooseDataDialog.DateChooseListener
    public final void onYearMonthConfirmed(int year, int month) {
        // Year and month are written before the two calls that follow, so both calls run with the
        // new values already on the activity.
        BDGuildDetailActivity bDGuildDetailActivity = this.activity;
        bDGuildDetailActivity.year = year;
        bDGuildDetailActivity.month = month;
        bDGuildDetailActivity.showDateTitle();
        bDGuildDetailActivity.fetchGuildList();
    }
}
