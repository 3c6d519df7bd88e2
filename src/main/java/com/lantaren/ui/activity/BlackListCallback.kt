package com.lantaren.ui.activity

import app.lantaren.binding.RefreshListBinding2 as RefreshListBinding

/**
 * Result of a pull-to-refresh reload of the room black list: ends the refresh, then sets the
 * load-more state from the tri-state result, as the first load does.
 */
class BlackListCallback(private val activity: LantaRenBlackListActivity) : (Boolean?) -> Unit {
    override fun invoke(isSuccess: Boolean?) {
        (activity.binding as RefreshListBinding).refreshLayout.finishRefresh(true)
        if (isSuccess == true) {
            activity.adapter.loadMoreComplete()
        } else if (isSuccess == false) {
            activity.adapter.loadMoreEnd()
        } else {
            activity.adapter.loadMoreFail()
        }
    }
}
