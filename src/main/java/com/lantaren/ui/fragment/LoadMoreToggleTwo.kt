/*
 * Behaves the same as LoadMoreToggleOne: true completes the current load, while false or null ends
 * further loading.
 */
package com.lantaren.ui.fragment

internal class LoadMoreToggleTwo(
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
