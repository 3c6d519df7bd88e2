/*
 * Ends a load-more round: true marks the page complete, while false or null marks the end of the
 * list.
 */
package com.lantaren.ui.fragment

class LantaRenAgencyPolicyInitListener2(private val fragment: LantaRenAgencyPolicyFragment) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (p1 as Boolean? == true) {
            fragment.adapter.loadMoreComplete()
        } else {
            fragment.adapter.loadMoreEnd()
        }
    }
}
