/*
 * Success callback for the price-list request: hides loading, then opens RechargeDialog for the
 * first entry's iapProductId with the activity's purchaseListener. The target is From=H5Recharge
 * passed through appendAmpersand and appendPackageName. A null response, an empty list or a
 * missing product id only hides loading.
 */
package com.example.common.view.web

import com.example.common.utils.appendAmpersand
import com.example.common.utils.appendPackageName
import com.example.common.view.dialog.RechargeDialog
import com.example.module_net.response.PriceListBean
import app.model2.ApiResponse as ApiResult

class OpenPayChannelStep(private val activity: H5WebActivity):(ApiResult<List<PriceListBean>>?) -> Unit  {
    override fun invoke(response: ApiResult<List<PriceListBean>>?) {
        activity.showLoading(false)
        response?.data?.firstOrNull()?.let {
            it.iapProductId?.let { productId ->
                val target = "From=H5Recharge".appendAmpersand().appendPackageName()
                RechargeDialog.showRechargeDialog(productId, target, activity.purchaseListener)
            }
        }
    }
}
