package com.lantaren.ui.activity.agency.withdraw

import abhhzvid.abnsqlrm_2
import abhhzvid.abvzhyku_2

/**
 * 工资预支记录刷新监听器。
 */
class SalaryAdvanceRefreshListener(private val activity: SalaryAdvanceRecordActivity) :
    abvzhyku_2,
    abnsqlrm_2 {

    /**
     * Calls load with false.
     */
    override fun abnsqlrm(refreshLayout: abgfxmhg.abnsqlrm_2) {
        activity.viewModel.load(false)
    }

    /**
     * Calls load with true, the same flag loadData uses for the first load.
     */
    override fun abgdvhko(refreshLayout: abgfxmhg.abnsqlrm_2) {
        activity.viewModel.load(true)
    }
}
