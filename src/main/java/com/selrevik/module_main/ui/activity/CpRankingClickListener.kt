/*
 * Handles clicks on the CP ranking screen by an integer action code: 0 closes the screen, 1 and
 * any other code switch between the daily and overall rankings, and 2 explains the ranking that is
 * currently selected.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.selrevik.module_main.ui.viewmodel.cpRanking.CpRankingViewModel
import ui.tipdialog.BaseTipDialog

class CpRankingClickListener(
    val activity: CpRankingActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> {
                    finish()
                }

                1 -> {
                    // A tap on a tab that is already selected does nothing, so selectedRank is not
                    // set again and onEnabledChanged is not called again.
                    if (!view.isSelected) {
                        view.isSelected = true
                        viewModel.selectedRank.value = CpRankingViewModel.MyCpRank.DAY
                        onEnabledChanged(true)
                    }


                }

                2 -> {
                    BaseTipDialog(activity, 1).apply {
                        // Only a code of "DAY" picks the daily tip; a null selectedRank value or
                        // any other code shows the overall tip.
                        setMessage(if (viewModel.selectedRank.value?.code == "DAY") {
                            getStringRes(R.string.text_cp_daily_ranking_tip)
                        } else {
                            getStringRes(R.string.text_cp_overall_ranking_tip)
                        })
                        setConfirmText(getStringRes(R.string.text_ok))
                        show()
                    }

                }

                else -> {
                    // This mirrors action 1 but selects OVERALL, and it is reached by every code
                    // other than 0, 1 and 2.
                    if (!view.isSelected) {
                        view.isSelected = true
                        viewModel.selectedRank.value = CpRankingViewModel.MyCpRank.OVERALL
                        onEnabledChanged(true)
                    }
                }
            }
        }

    }
}
