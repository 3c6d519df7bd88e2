/*
 * Handles taps on wallet banners and recharge prices. A banner tap sends the adapter's item at
 * that position through AppUtils.handleRouteAction. A price tap that has an IAP product id calls
 * onEnabledChanged(true), stores the chosen item on the fragment, asks the view model to create a
 * pay order with price type "1", and then submits a page-click action.
 */
package com.lantaren.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.AppUtils
import com.example.common.utils.appendAmpersand
import com.example.common.utils.appendPackageName
import com.youth.banner.listener.OnBannerListener

class WalletClickListener(
    val fragment: LantaRenWalletFragment
) : OnBannerListener<Any>, BaseQuickAdapter.OnItemClickListener {
    override fun OnBannerClick(data: Any?, position: Int) {
        val item = fragment.bannerAdapter.getData(position)
        if (item != null) {
            AppUtils.handleRouteAction(item, fragment.requireActivity(), isMatchUrl = false)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.rechargePriceAdapter.getItem(position)
        // A null item, or an item without an iapProductId, is ignored, so no order is created and
        // the fragment state stays unchanged.
        if (item?.iapProductId == null) {
            return
        }
        fragment.onEnabledChanged(true)
        val orderId = "From=Wallet".appendAmpersand().appendPackageName()
        fragment.selectedPriceItem = item
        fragment.walletFragmentViewModel.createPayOrder(
            priceId = item.id,
            priceType = "1",
            rechargeTrace = orderId
        )
        fragment.walletViewModel.submitWalletAction("PAGE_CLICK", "createPayOrder", "")
    }
}
