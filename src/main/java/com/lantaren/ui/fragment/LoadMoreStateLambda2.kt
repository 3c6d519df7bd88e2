package com.lantaren.ui.fragment

/**
 * Load-more state: true calls abejzrte, while false and null both call abhnrvbj.
 */
class LoadMoreStateLambda2(private val fragment: LantaRenTransactionDetailsCrystalFragment) : (Boolean?) -> Unit {
    override fun invoke(s: Boolean?) {
        if (s == true) fragment.mAdapter.abejzrte()
        else fragment.mAdapter.abhnrvbj()
    }
}
