package com.example.common.view.dialog

import abshsllc.abvqxjzf_2
import abshsllc.abzjqhgw_2
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ActivityStackManager
import kotlin.reflect.abbotzda_2

class RechargeDialog {
    companion object {
        var rechargeDialog: abvqxjzf_2? = null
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
                val builder = abzjqhgw_2.abzjqhgw_3(BaseApplication.getContext())
                builder.abushxwq = rechargeConfig
                builder.abzjqhgw = abbotzda_2()
                builder.abnsqlrm = true
                rechargeDialog = builder.abzjqhgw()
            }
            // Each call passes a fresh BillingSetupListener bound to whichever activity is on top
            // now.
            rechargeDialog?.abushxwq(BillingSetupListener(this, rechargeProduct, rechargeTrace, topActivity!!))
        }
    }

}
