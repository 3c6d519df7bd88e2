/*
 * Same as the first toggle: loadMoreComplete when the flag is exactly true, and loadMoreEnd for
 * false or null.
 */
package com.lantaren.ui.activity

class AgencyDiamondEarningsActivityLoadMoreToggle2(
    private val activity: AgencyDiamondEarningsActivity,
) : Function1<Boolean?, Unit> {
    override fun invoke(isEnable: Boolean?) {
        if (isEnable == true) {
            activity.adapter.loadMoreComplete()
        } else {
            activity.adapter.loadMoreEnd()
        }
    }
}
