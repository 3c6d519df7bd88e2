/*
 * Handles taps for the wallet fragment: a price grid item opens the in-app recharge web page, and
 * a banner item is passed to the app's route handler. Both read their item from the fragment's
 * adapters by position.
 */
package com.lantaren.official

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.AppUtils
import com.example.module_net.http.UrlConfig
import com.youth.banner.listener.OnBannerListener
import app.model.BannerInfoResponse as BannerItem

class WalletClickListener(
    val fragment: OfficialLantaRenWalletFragment
) : OnBannerListener<BannerItem>, BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position with no item ends here; the item itself is not used, as every price opens the
        // same recharge page.
        fragment.priceAdapter.getItem(position) ?: return
        ARouter.getInstance().build("/module_common/activity/h5web")
            .withString("title", getStringRes(R.string.text_pay))
            .withString("url", "${UrlConfig.DomainUrls.getInappBaseUrl()}recharge-link")
            .navigation()
    }

    override fun OnBannerClick(data: BannerItem?, position: Int) {

        // Reads the item from the banner adapter by position instead of using the data parameter,
        // and does nothing if none is found.
        val data = fragment.bannerAdapter.getData(position) ?: return
        AppUtils.handleRouteAction(data, fragment.requireActivity(), false)
    }
}
