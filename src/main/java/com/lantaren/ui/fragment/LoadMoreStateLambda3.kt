/*
 * Ends one load-more round on the fragment's adapter: true completes it, and false or null ends
 * paging.
 */
package com.lantaren.ui.fragment

class LoadMoreStateLambda3(private val fragment: LantaRenTransactionDetailsCrystalFragment) : (Boolean?) -> Unit {
    override fun invoke(s: Boolean?) {
        if (s == true) fragment.mAdapter.loadMoreComplete()
        else fragment.mAdapter.loadMoreEnd()
    }
}
