/*
 * Forwards the admin list's callbacks to the view model of LantaRenAdminSetByAdminFragment. A
 * pull-to-refresh requests the admin list again. A click on a row's remove button passes that
 * row's entry and the fragment to removeAdminToMember, and clicks on other child views do nothing.
 */
package com.lantaren.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2

class LantaRenAdminListener(val adminFragment: LantaRenAdminSetByAdminFragment) : OnRefreshListener2, BaseQuickAdapter.OnItemViewClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        adminFragment.viewModel.requestAdminList()
    }

    override fun onMemberChildClick(position: Int, view: View) {
        val entity = adminFragment.adapter.data[position]
        when(view.id){
            R.id.btn_remove->{
                adminFragment.viewModel.removeAdminToMember(adminFragment,entity)
            }
        }
    }

}
