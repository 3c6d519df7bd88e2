package com.example.common.view.web

import com.example.common.utils.appendCommonParams
import com.example.common.utils.encodeParams
import com.example.common.view.dialog.RechargeDialog
import com.example.module_net.response.PriceListBean
import app.model2.ApiResponse as ApiResult

class OpenPayChannelStep(private val activity: H5WebActivity):(ApiResult<List<PriceListBean>>?) -> Unit  {
    override fun invoke(response: ApiResult<List<PriceListBean>>?) {
        activity.showLoading(false)
        response?.data?.firstOrNull()?.let {
            it.productId?.let { productId ->
                val target = encodeParams(appendCommonParams("From=H5Recharge"))
                RechargeDialog.showRechargeDialog(productId, target, activity.purchaseListener)
            }
        }
    }
}
