package com.example.common.view.dialog

import android.app.Activity
import com.android.billingclient.api.BillingClientStateListener
import billing.QueryProductDetailsParams
import app.callbacks.TaggedCallback
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.play_billing.zzbs

/**
 * Once billing is set up, queries details for the single productId as an in-app product. The
 * result goes to TaggedCallback with callbackTag and activity.
 */
class BillingSetupListener(
    val billingHelper: RechargeDialog,
    val productId: String,
    val callbackTag: String,
    val activity: Activity
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val paramsBuilder = QueryProductDetailsParams.Builder()
        val productBuilder = QueryProductDetailsParams.Product.Builder()
        productBuilder.productId = productId
        productBuilder.productType = "inapp"
        val productType = productBuilder.productType
        if ("first_party" == productType) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        }
        if (productBuilder.productId == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (productType == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        val productList = listOf(QueryProductDetailsParams.Product(productBuilder))
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Distinct types are counted without "play_pass_subs". With one product the set never
        // holds more than one entry.
        val productTypes = HashSet<String?>()
        for (product in productList) {
            if ("play_pass_subs" != product.productType) {
                productTypes.add(product.productType)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        // 创建查询参数
        paramsBuilder.productList = zzbs.zzj(productList)
        if (paramsBuilder.productList == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        val queryProductDetailsParams = QueryProductDetailsParams(paramsBuilder)
        // If RechargeDialog.billingClient is null, no query is made and no callback follows.
        RechargeDialog.billingClient?.queryProductDetails(
            queryProductDetailsParams,
            TaggedCallback(
                11,
                callbackTag,
                activity
            )
        )
    }

    /**
     * A lost connection is reported as failure through RechargeDialog.resultListener, if one is
     * set.
     */
    override fun onBillingServiceDisconnected() {
        RechargeDialog.resultListener?.onFailure()
    }
}
