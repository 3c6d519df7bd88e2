/*
 * Connects the room background screen's list to its view model: refresh and load-more set the page
 * offset before the same request. Tapping a row opens a preview dialog, and the row's confirm
 * button applies that background by id.
 */
package com.lantaren.ui.activity

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R

class LantaRenBackgroundListener(
    val activity: LantaRenBackgroundActivity
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemViewClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activity.page = 0
        activity.viewModel.getRoomBackgroundList()
    }

    /**
     * The page becomes the current item count, so with 20 items loaded the next request uses 20.
     */
    override fun onLoadMoreRequested() {
        activity.page = activity.adapter.data.size
        activity.viewModel.getRoomBackgroundList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = activity.adapter.data[position]
        if (data != null) {
            activity.run {
                val bundle = Bundle()
                bundle.putSerializable("roomBackgroundItemBean", data)
                val dialog = LantaRenBackgroundActivity.LantaRenBackgroundPreviewDialog()
                dialog.arguments = bundle
                dialog.show(
                    supportFragmentManager,
                    LantaRenBackgroundActivity.LantaRenBackgroundPreviewDialog::class.java.simpleName
                )
            }
        }
    }

    override fun onMemberChildClick(position: Int, view: View) {
        when (view.id) {
            // Rows with a null item or id are ignored.
            R.id.voice_room_btn_item_background_confirm -> activity.adapter.data[position]?.id?.let {
                activity.viewModel.editLantaRenBackground(it)
            }
        }
    }
}
