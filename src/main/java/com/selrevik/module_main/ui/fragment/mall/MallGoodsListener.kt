/*
 * Drives a mall goods list. Pull-to-refresh and reaching the end both set fragment.pageIndex and
 * then request the current goods type's list from the fragment's view model. A tap moves the
 * selection highlight and opens a purchase dialog for the tapped goods. The selection lives in the
 * fragment's selectedPosition and itemBinding, which each tap reads and then overwrites.
 */
package com.selrevik.module_main.ui.fragment.mall

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.view.View
import androidx.fragment.app.DialogFragment
import databinding.GoodsItemBinding as MallGoodsItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.AppUtils as DialogUtils
import com.netease.nimlib.m.ScreenHelpers
import com.net.retrofit.bean.MallBean

class MallGoodsListener(private val fragment: MallGoodsFragment) :
    OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always restarts from index 0, and no request is made while goodsType is null.
        fragment.pageIndex = 0
        fragment.goodsType?.let { goodsType ->
            val code = goodsType.typeCode

            fragment.viewModel.getMallHeadWearList(
                fragment.pageIndex,
                code
            )
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val b = MallGoodsItemBinding.bind(view)

        // 如果点击的不是当前选中的项，取消之前选中项背景的选中状态
        if (fragment.selectedPosition != position) {
            // This runs only when a different item was selected. For example, with item 2 selected
            // and item 5 tapped, item 2's background is cleared and item 2 is redrawn before item
            // 5 is marked; tapping item 2 again skips this step.
            fragment.itemBinding?.background?.isSelected = false // 取消之前选中的背景
            adapter.notifyItemChanged(fragment.selectedPosition) // 更新之前选中的 item
        }

        // 切换背景
        b.background.isSelected = true

        // 更新选中状态
        fragment.selectedPosition = position
        // Keeping the binding lets the next tap clear this background directly.
        fragment.itemBinding =b

        (fragment.adapter.getItem(position) as MallBean?)?.let { bean ->
            val dialog = ScreenHelpers.navigateWithSerializable(
                "/module_mine/dialog/bugGoods",
                "mallBean",
                bean,
                "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
            ) as DialogFragment
            // 显示对话框
            DialogUtils.showDialogSafely(
                dialog,
                fragment.parentFragmentManager,
                "mallBuyGoods"
            )
        }
    }

    override fun onLoadMoreRequested() {
        // The next request index is the number of items already loaded, so 20 loaded items give
        // index 20.
        val pageIndex = fragment.adapter.data.size
        fragment.pageIndex = pageIndex
        fragment.goodsType?.let { goodsType ->
            val code = goodsType.typeCode

            fragment.viewModel.getMallHeadWearList(
                fragment.pageIndex,
                code
            )
        }

    }

}
