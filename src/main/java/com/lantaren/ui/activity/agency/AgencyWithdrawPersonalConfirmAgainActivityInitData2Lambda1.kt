/*
 * Callback that closes the given confirmation activity by calling finish when invoked.
 */
package com.lantaren.ui.activity.agency

internal class AgencyWithdrawPersonalConfirmAgainActivityInitData2Lambda1(private val activity: AgencyWithdrawPersonalConfirmAgainActivity) :
    () -> Unit {
  override fun invoke() {
     activity.finish()
  }
  
}
