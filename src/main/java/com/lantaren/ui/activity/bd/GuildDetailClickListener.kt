/*
 * Click listener for the guild-detail activity. Type 0 opens the guild search route with the
 * activity's year and month as dateRange. Any other type opens a month picker, seeded with that
 * year and month, whose result goes to BDGuildDetailDialogListener.
 */
package com.lantaren.ui.activity.bd

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View
import com.example.common.view.dialog.ChooseDataDialog

class GuildDetailClickListener(private val activity: BDGuildDetailActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The month is zero-padded, so month 3 appears as "03" after the year and a dash.
                val dateRange = String.format("%d-%02d", activity.year, activity.month)
                ARouter.getInstance()
                ARouter.getInstance().build("/module_bd/activity/bd_guild_search")
                    .withString("dateRange", dateRange)
                    .navigation()
            }
            else -> {
                val dialog = ChooseDataDialog(activity, false)
                dialog.currentYear = activity.year
                dialog.currentMonth = activity.month
                dialog.callback = BDGuildDetailDialogListener(activity)
                dialog.show()
            }
        }
    }
}
