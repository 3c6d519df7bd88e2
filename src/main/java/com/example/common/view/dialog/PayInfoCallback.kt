/*
 * Takes the price-list response and starts a pay order for its first PriceListBean. If there is no
 * bean or no iapProductId, it calls onEnabledChanged(false) and stops. Otherwise it calls
 * createPayOrder with the bean id, "1" and the from string. On success, only on the
 * "android_google" channel, it opens RechargeDialog with the product id and the fragment's
 * purchaseListener. A failed order request also calls onEnabledChanged(false).
 */
package com.example.common.view.dialog

import com.example.common.utils.appendAmpersand
import com.example.common.utils.appendPackageName
import com.example.module_net.response.PriceListBean
import com.net.retrofit.http.RetrofitManager2
import app.device.DeviceInfo2 as DeviceInfo
import app.model2.ApiResponse
import app.camerautil.ApmUtils

internal class PayInfoCallback (private val fragment: FirstChargeFragment) :(Any?)->Unit{

    override fun invoke(data: Any?) {
        val dataList = (data as ApiResponse<*>?)?.data as List<*>?
        val bean = dataList?.let { it.firstOrNull() } as PriceListBean?
        if (bean?.iapProductId == null) {
            fragment.onEnabledChanged(false)
            return
        }
        // The same from string goes to both the order request and the recharge dialog.
        val from = "From=FirstRecharge".appendAmpersand().appendPackageName()
        ApmUtils.addTo(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().createPayOrder(bean.id, "1", from),
                { apiResponse ->
                    if ((DeviceInfo.channelName != "android_google") || apiResponse == null) return@subscribeWithClickGuard
                    bean.iapProductId?.let {
                        RechargeDialog.showRechargeDialog(
                            it,
                            from,
                            fragment.purchaseListener
                        )
                    }
                },
                null,
                { fragment.onEnabledChanged(false) },
                true,
                null,
                18
            ),
            fragment.disposables
        )
    }

}
