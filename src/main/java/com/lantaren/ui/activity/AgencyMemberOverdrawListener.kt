package com.lantaren.ui.activity

/**
 * Both callbacks reload the whole list; no paging offset is passed.
 */
class AgencyMemberOverdrawListener (private val activity: AgencyMemberOverdrawListActivity) : abhhzvid.abvzhyku_2, abhhzvid.abnsqlrm_2 {

    override fun abgdvhko(refreshLayout: abgfxmhg.abnsqlrm_2) {
        activity.viewModel.value.getMemberOverdrawList()
    }

    override fun abnsqlrm(refreshLayout: abgfxmhg.abnsqlrm_2) {
        activity.viewModel.value.getMemberOverdrawList()
    }
}
