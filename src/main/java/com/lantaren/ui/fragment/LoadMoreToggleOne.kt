/*
 * Sets the fragment adapter's load-more state: true completes the current load, while false or
 * null ends loading.
 */
package com.lantaren.ui.fragment

internal class LoadMoreToggleOne(
    private val fragment: LantaRenInviteRewardDetailsFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        if (it == true) {
            fragment.adapter.loadMoreComplete()
        } else {
            fragment.adapter.loadMoreEnd()
        }
    }
}
