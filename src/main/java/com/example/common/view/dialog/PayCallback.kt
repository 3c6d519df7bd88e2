package com.example.common.view.dialog

import com.android.billingclient.api.Purchase

/**
 * What a Google Play purchase started by RechargeDialog.showRechargeDialog ends in.
 */
interface PayCallback {
    fun onPurchased(purchase: Purchase)

    // the user cancelled the purchase flow
    fun onPayCancelled()

    // billing disconnected, or the product was not found
    fun onPayFailed()

    // any other billing result
    fun onPayError()
}
