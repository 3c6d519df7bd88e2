package com.lantaren.ui.fragment

/**
 * Load-more state: true calls loadMoreComplete, while false and null both call loadMoreEnd.
 */
class LoadMoreStateLambda2(private val fragment: LantaRenTransactionDetailsCrystalFragment) : (Boolean?) -> Unit {
    override fun invoke(s: Boolean?) {
        if (s == true) fragment.mAdapter.loadMoreComplete()
        else fragment.mAdapter.loadMoreEnd()
    }
}
