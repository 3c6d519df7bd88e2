package com.lantaren.ui.fragment

internal class InitListener4Action(
    private val fragment: LantaRenTransactionDetailsCoinsFragment
) : Function1<Any?, Unit> {
    /**
     * Only true calls loadMoreComplete; false or null calls loadMoreEnd. A non-Boolean value throws
     * ClassCastException.
     */
    override fun invoke(item: Any?) {
        if (item as Boolean? == true) {
            fragment.adapter.loadMoreComplete()
        } else {
            fragment.adapter.loadMoreEnd()
        }
    }
}
