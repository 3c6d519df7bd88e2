/*
 * Handles pull-to-refresh, load-more and item taps for the goods list in RedeemGoodsFragment. Both
 * loads call getPointMallExchangeItemPage with the fragment's goodsType code and differ only in
 * the offset kept in page. When goodsType is null, nothing is requested. A tap moves the single
 * highlighted row and opens a dialog for the tapped MallBean.
 */
package com.selrevik.module_main.ui.fragment.mall

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.view.View
import androidx.fragment.app.DialogFragment
import databinding.GoodsItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.AppUtils
import com.net.retrofit.bean.MallBean
import com.netease.nimlib.m.ScreenHelpers

/**商品子模块监听 */
class RedeemGoodsListener(val fragment:RedeemGoodsFragment) : OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always starts again from offset 0.
        fragment.page = 0
        fragment.goodsType?.let { fragment.mallViewModel.getPointMallExchangeItemPage(fragment.page, it.typeCode) }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        GoodsItemBinding.bind(view).let {
            // The previous row's highlight is cleared and that row rebound only when a different
            // row is tapped, so tapping the same row again keeps it highlighted.
            if (fragment.selectedPosition != position) {
                fragment.previousBinding?.background?.isSelected = false
                adapter.notifyItemChanged(fragment.selectedPosition)
            }
            it.background.isSelected = true
            fragment.selectedPosition = position
            fragment.previousBinding = it

            // A null item keeps the new selection but opens no dialog.
            val mallBean = fragment.adapter.getItem(position) as MallBean?
            mallBean?.let { mb ->
                (ScreenHelpers.navigateWithSerializable(
                    "/module_mine/dialog/redeemBuyGoods", "mallBean", mb,
                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                ) as DialogFragment)
                    .also {
                        AppUtils.showDialogSafely(it, fragment.parentFragmentManager,"redeemBuyGoods")
                    }
            }
            // The expression body has to evaluate to Unit to match the listener's signature.
            Unit
        }

    override fun onLoadMoreRequested() {
        // The offset is the number of items already loaded, so 20 loaded items request offset 20.
        // This makes page an item count, not a page index.
        fragment.page = fragment.adapter.data.size
        fragment.goodsType?.let { fragment.mallViewModel.getPointMallExchangeItemPage(fragment.page, it.typeCode) }
    }
}
