package com.lantaren.ui.fragment

/**
 * loadMoreComplete runs only on true. False and null both reach loadMoreEnd.
 */
internal class InitListener2Function(private val fragment: LantaRenTransactionDetailsDiamondsFragment): (Boolean?) -> Unit {
    override fun invoke(state: Boolean?) {
        if (state == true) {
            fragment.adapter.loadMoreComplete()
        } else {
            fragment.adapter.loadMoreEnd()
        }
    }
}
