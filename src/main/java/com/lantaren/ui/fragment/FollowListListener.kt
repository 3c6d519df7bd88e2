/*
 * Handles pull to refresh, load more and item taps for the follow list; refresh and load more both
 * call loadData2, and only refresh first sets itemCount to zero.
 */
package com.lantaren.ui.fragment

import app.model.VoiceHomeFollowListResponse
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.EnterLantaRenUtils

class FollowListListener(
    val fragment: MainVoiceFollowListFragment
) : OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.itemCount = 0
        fragment.loadData2()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null entry or a null id ends the tap without effect; otherwise the id goes to
        // checkLantaRenState with an empty string as the last argument.
        val model = fragment.adapter.data[position] as VoiceHomeFollowListResponse.VoiceHomeFollowResponse? ?: return
        val id = model.id ?: return
        EnterLantaRenUtils.checkLantaRenState(fragment.childFragmentManager, id, "")
    }

    override fun onLoadMoreRequested() {
        fragment.loadData2()
    }
}
