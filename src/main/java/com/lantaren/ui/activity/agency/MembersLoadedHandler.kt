package com.lantaren.ui.activity.agency

/**
 * Result of a members page request: a load-more closes the footer, and paging stays on only when
 * the request reports true.
 */
class MembersLoadedHandler(
    private val isLoadMore: Boolean,
    private val activity: AgencyMembersActivity
) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        if (isLoadMore) {
            activity.binding.refreshLayout.finishLoadMore(true)
        }
        activity.binding.refreshLayout.setEnableLoadMore(success == true)
    }
}
