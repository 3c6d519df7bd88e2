package callback

import com.android.billingclient.api.BillingResult

/** Told the result of a billing request with the purchases it returned (null when none). */
interface BillingResponseCallback {
    fun onBillingResponse(billingResult: BillingResult, list: List<*>?)
}
