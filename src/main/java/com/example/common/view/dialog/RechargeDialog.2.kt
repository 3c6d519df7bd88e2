package com.example.common.view.dialog

import com.android.billingclient.api.BillingClient
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ActivityStackManager

class RechargeDialog {
    companion object {
        var rechargeDialog: BillingClient? = null
        val rechargeConfig = AppRouter(10)
        var resultListener: BaseDisplayItem? = null
    }

    fun showRechargeDialog(
        rechargeProduct: String?,
        rechargeTrace: String,
        resultListener: BaseDisplayItem
    ) {
        // The listener is replaced on every call, even when no activity is on the stack and
        // nothing else happens.
        RechargeDialog.resultListener = resultListener
        var topActivity = ActivityStackManager.getTopActivity()

        if (topActivity != null) {
            // The client is created once and shared by later calls
            if (rechargeDialog == null) {
                rechargeDialog = BillingClient.newBuilder(BaseApplication.mContext)
                    .setListener(rechargeConfig)
                    .enablePendingPurchases()
                    .build()
            }
            // Each call passes a fresh BillingSetupListener bound to whichever activity is on top
            // now.
            rechargeDialog?.startConnection(BillingSetupListener(this, rechargeProduct, rechargeTrace, topActivity!!))
        }
    }

}
