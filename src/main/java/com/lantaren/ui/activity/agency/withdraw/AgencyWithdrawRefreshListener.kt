package com.lantaren.ui.activity.agency.withdraw

import abhhzvid.abnsqlrm_2
import abhhzvid.abvzhyku_2

/**
 * 此类用于刷新监听。
 */
class AgencyWithdrawRefreshListener(private val activity: AgencyWithdrawRecordActivity) :
    abvzhyku_2,
    abnsqlrm_2 {

    /**
     * Continues from activity.loadedCount.
     */
    override fun abnsqlrm(refreshLayout: abgfxmhg.abnsqlrm_2) {
        activity.viewModel.loadWithdrawRecordPage(activity.loadedCount)
    }

    /**
     * Resets loadedCount to 0 first, so the request starts from the beginning.
     */
    override fun abgdvhko(refreshLayout: abgfxmhg.abnsqlrm_2) {
        activity.loadedCount = 0
        activity.viewModel.loadWithdrawRecordPage(activity.loadedCount)
    }
}
