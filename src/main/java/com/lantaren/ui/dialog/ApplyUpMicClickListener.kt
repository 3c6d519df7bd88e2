/*
 * Routes pull-to-refresh, load-more and item child clicks from an ApplyUpMicWaitingFragment either
 * to the fragment's view model or to a follow-up dialog. Refresh and load-more share the
 * fragment's waitingCount: refresh sets it to zero before loading, and load-more sends whatever
 * value it holds at that moment.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.view.View
import com.emicaluclator.loancalculations.R
import com.lantaren.base.RoomStateListener
import com.net.retrofit.bean.ApplyUpMicListResponse
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2

class ApplyUpMicClickListener(val f: ApplyUpMicWaitingFragment) :
    OnRefreshListener2,
    com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener,
    com.chad.library.adapter.base.BaseQuickAdapter.OnItemViewClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        f.waitingCount = 0
        f.viewModel.loadApplyUpMicList(f.waitingCount)
    }

    override fun onLoadMoreRequested() {
        f.viewModel.loadApplyUpMicList(f.waitingCount)
    }

    override fun onMemberChildClick(position: Int, view: View) {
        // Throws ClassCastException if the adapter row is not an ApplyUpMicListResponse.User.
        val item = f.adapter.data[position] as ApplyUpMicListResponse.User
        // On refuse, the context is cast with as?, so the view model gets null when the host does
        // not implement RoomStateListener.
        when(view.id) {
            //同意上麦
            R.id.tv_agree -> {
                // The tapped user is serialized under "key_user" with a swipe flag, and the dialog
                // is shown on the parent fragment manager.
                val dialog = AgreeUpMicSelectMicNumDialog()
                dialog.arguments = Bundle().apply {
                    putSerializable("key_user", item)
                    putBoolean("key_enable_swipe", true)
                }
                dialog.show(f.parentFragmentManager, "AgreeUpMicSelectMicNumDialog")
            }
            //拒绝上麦
            R.id.tv_refuse -> f.viewModel.handleApplyUpMic(f.requireContext() as? RoomStateListener,item,position)

        }
    }

}
