/*
 * Once the billing client finishes connecting, this asks it for the details of the single in-app
 * product named by productId. The answer arrives asynchronously at a TaggedCallback built from the
 * fixed code 11, callbackTag and activity. A lost service connection is reported to
 * RechargeDialog's result listener as a failed payment.
 */
package com.example.common.view.dialog

import android.app.Activity
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import app.callbacks.TaggedCallback
import com.android.billingclient.api.BillingResult

class BillingSetupListener(
    val billingHelper: RechargeDialog.Companion,
    val productId: String,
    val callbackTag: String,
    val activity: Activity
) : BillingClientStateListener {
    /**
     * The query is sent whatever response code billingResult carries.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        // 创建查询参数
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product))
            .build()
        // If RechargeDialog.billingClient is null, no query is made and no callback follows.
        RechargeDialog.billingClient?.queryProductDetailsAsync(
            queryProductDetailsParams,
            TaggedCallback(
                11,
                callbackTag,
                activity
            )
        )
    }

    override fun onBillingServiceDisconnected() {
        RechargeDialog.resultListener?.onPayFailed()
    }
}
